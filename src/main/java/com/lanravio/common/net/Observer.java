/*
 * Adapts RxJava's Observer to four abstract callbacks, passing subscription, items and completion
 * straight through and turning each error into one message string. For a retrofit HttpException it
 * parses the error body as JSON into BaseBean and reports its message. Other errors report the
 * exception message.
 */
package com.lanravio.common.net;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

import retrofit2.HttpException;

import okhttp3.ResponseBody;

public abstract class Observer<T> implements io.reactivex.Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onNext(T t) {
        OnSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ResponseBody responseBody = httpException.response().errorBody();
                // When the body is missing, empty or fails to parse, OnFail gets the HTTP status line.
                if (responseBody == null) {
                    OnFail(e.getMessage());
                    return;
                }
                // string() consumes the body, so it can be read only once.
                String errorJson = responseBody.string();
                if (!TextUtils.isEmpty(errorJson)) {
                    Gson gson = new Gson();
                    BaseBean baseObj = gson.fromJson(errorJson, BaseBean.class);
                    // A body such as {"code":429,"msg":"Too many"} reaches OnFail as "Too
                    // many429", so subclasses can detect this code from the text alone.
                    if (baseObj.getCode() == 429) {
                        OnFail(baseObj.getMsg() + "429");
                    } else {
                        OnFail(baseObj.getMsg());
                    }

                } else {
                    OnFail(e.getMessage());
                }
            } catch (Exception eX) {
                eX.printStackTrace();
                OnFail(e.getMessage());
            }
        } else {
            OnFail(e.getMessage());
        }


    }

    @Override
    public void onComplete() {
        OnCompleted();
    }

    public abstract void OnCompleted();

    public abstract void OnSuccess(T t);

    public abstract void OnFail(String s);

    public abstract void OnDisposable(Disposable d);
}

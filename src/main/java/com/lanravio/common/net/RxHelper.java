/*
 * Collects the Rx thread-switching and result-unwrapping steps of the net package. applyResult
 * subscribes on the io scheduler, delivers on the main thread and turns a BaseBean into its data
 * or an ApiException. applyMain does the same thread switch with a scheduler the caller chooses.
 * handResult and toMain return the transformer classes that wrap these two for compose().
 */
package com.lanravio.common.net;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxHelper {
    /**
     * 功能描述 <p>切换线程的工具方法 </p><br>
     *
     * @return io.reactivex.ObservableTransformer<T, T>
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送数据
     *
     * @param document 数据
     * @return Flowable
     */
    private static <T> Flowable<T> createData(final T document) {
        // Emits the one value and then completes. With BackpressureStrategy.ERROR, emitting before
        // downstream has requested an item signals an error.
        return Flowable.create(emitter -> {
            emitter.onNext(document);
            emitter.onComplete();
        }, BackpressureStrategy.ERROR);
    }

    /**
     * 切换线程、包裹过滤、转换数据
     */
    public static <T> FlowableTransformer<BaseBean<T>, T> handResult() {
        return new BaseBeanResultTransformer<>();
    }

    public static <T> FlowableTransformer<T, T> toMain(Scheduler scheduler) {
        return new MainSchedulerTransformer<>(scheduler);
    }

    /**
     * 功能描述 <p>RXjava的中处理回调的结果 线程切换和数据的过滤</p><br>
     *
     * @return org.reactivestreams.Publisher<T>
     */
    static <T> Publisher<T> applyResult(Flowable<BaseBean<T>> observable) {
        // flatMap sits after observeOn, so the code check runs on the main thread. Code 0 emits
        // the data, and Flowable.just rejects a null data value. Any other code, e.g. 401 with
        // message m, fails with ApiException("401", m).
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(baseBean -> {
                    if (baseBean.getCode() == 0) {
                        return Flowable.just(baseBean.getData());
                    } else {
                        return Flowable.error(new ApiException(String.valueOf(baseBean.getCode())
                                , baseBean.getMsg()));
                    }
                });
    }

    static <T> Publisher<T> applyMain(Scheduler scheduler, Flowable<T> observable) {
        return observable.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Holds app settings and the user's coin count as LiveData, and loads both through
 * RepositoryNewNew.getAppSetting. The getters return the held LiveData and start a request only
 * when nothing usable is held. Each refresh method returns its LiveData at once and fills it later
 * from the callback. A successful settings load also pushes the data into AppConfigCache. A failed
 * load stores null settings or a coin count of -1, and the next get call treats either one as a
 * reason to fetch again.
 */
package com.lanravio.service.data.viewmodel;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;

public class AppSettingViewModel extends ViewModel {

    private static final String TAG = "AppSettingViewModel";

    /**
     * Null means the settings were never loaded or the last load failed, and getAppSettings then
     * fetches again.
     */
    private final MutableLiveData<AppSettings> appSettingsMutableLiveData = new MutableLiveData<>();

    /**
     * Null means never loaded and -1 marks a failed or empty load; both make getCoinNum fetch
     * again.
     */
    private final MutableLiveData<Integer> coinNum = new MutableLiveData<>();

    /**
     * Returns the same LiveData object in both branches; on the empty path the value arrives
     * later, once the request completes.
     */
    public LiveData<AppSettings> getAppSettings() {
        if (appSettingsMutableLiveData.getValue() != null) {
            return appSettingsMutableLiveData;
        }
        return refreshAppSetting();
    }


    public LiveData<Integer> getCoinNum() {
        // Example: after a failed load the value is -1, so this branch fetches again, while 0 is
        // kept as a real balance.
        if (coinNum.getValue() == null || coinNum.getValue() < 0) {
            return refreshCoinNum();
        }
        return coinNum;
    }


    public LiveData<AppSettings> refreshAppSetting() {
        RepositoryNewNew.getInstacne()
                .getAppSetting(new Observer<BaseBean<AppSettings>>() {
                    @Override
                    public void OnSuccess(BaseBean<AppSettings> entity) {
                        if (entity != null && entity.getData() != null) {
                            AppConfigCache.Companion.getInstance().applySettings(entity.getData());
                            // The event is posted only when data is present and only after
                            // AppConfigCache has been updated, so a subscriber that reacts to it
                            // reads the new settings from the cache.
                            EventBus.getDefault().post("UPDATE_COINS");
                        }
                        appSettingsMutableLiveData.setValue(entity.getData());
                    }

                    @Override
                    public void OnFail(String msg) {
                        // Clearing the value to null makes the next getAppSettings call fetch
                        // again.
                        appSettingsMutableLiveData.setValue(null);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                    }
                });
        return appSettingsMutableLiveData;
    }

    /**
     * Makes its own getAppSetting request and reads only the coin count; it updates neither the
     * settings LiveData nor AppConfigCache.
     */
    public LiveData<Integer> refreshCoinNum() {
        RepositoryNewNew.getInstacne()
                .getAppSetting(new Observer<BaseBean<AppSettings>>() {
                    @Override
                    public void OnSuccess(BaseBean<AppSettings> entity) {
                        // Each link in the chain is checked, so a missing body, missing data or
                        // missing user each store -1 instead of throwing.
                        if (entity != null && entity.getData() != null && entity.getData().user != null) {
                            coinNum.setValue(entity.getData().user.coins);
                        } else {
                            coinNum.setValue(-1);
                        }
                    }

                    @Override
                    public void OnFail(String msg) {
                        coinNum.setValue(-1);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                    }
                });
        return coinNum;
    }

    /**
     * Stores settings obtained elsewhere; while the value is non-null, getAppSettings returns it
     * without fetching.
     */
    public void setAppSettingsMutableLiveData(AppSettings appSettings) {
        appSettingsMutableLiveData.setValue(appSettings);
    }

    public interface SuccessCallBack {
        void onSuccess();
    }

    /**
     * Works like refreshAppSetting() but posts no EventBus event and calls successCallBack after
     * the LiveData is set; on failure the callback is not called.
     */
    public LiveData<AppSettings> refreshAppSetting(SuccessCallBack successCallBack) {
        RepositoryNewNew.getInstacne()
                .getAppSetting(new Observer<BaseBean<AppSettings>>() {
                    @Override
                    public void OnSuccess(BaseBean<AppSettings> entity) {
                        if (entity != null && entity.getData() != null)
                            AppConfigCache.Companion.getInstance().applySettings(entity.getData());
                        appSettingsMutableLiveData.setValue(entity.getData());
                        if (successCallBack != null)
                            successCallBack.onSuccess();
                    }

                    @Override
                    public void OnFail(String msg) {
                        appSettingsMutableLiveData.setValue(null);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                    }
                });
        return appSettingsMutableLiveData;
    }
}

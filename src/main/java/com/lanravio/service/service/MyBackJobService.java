/*
 * onHandleWork runs on the JobIntentService's background thread for each enqueued intent, so the
 * repository call is started off the main thread. The request object is built from the
 * deserialized user, then passed with an Observer whose callbacks only write to the log. Nothing
 * is returned to the caller.
 */
package com.lanravio.service.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import io.reactivex.disposables.Disposable;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.tiktok.TikTokUserInfoNew;

import app.support.LogUtil;

/**
 * Reads the user passed under the "TIKTOK" extra and posts its id, unique id and medium avatar,
 * doing the same work as MyBackService as a JobIntentService.
 */
public class MyBackJobService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        // Intents with no extras, no user, or a user with no nested user object are dropped
        // silently; a different Serializable under the extra would throw at the cast.
        if (intent != null && intent.getExtras() != null) {
            TikTokUserInfoNew.UserInfo userInfo = (TikTokUserInfoNew.UserInfo) intent.getExtras().getSerializable("TIKTOK");
            if (userInfo != null && userInfo.getUser() != null) {
                TikTokUserData tikTokUserData = new TikTokUserData();
                // Mapping: user id goes to pk, unique id to username, medium avatar to
                // profile_pic_url.
                tikTokUserData.setPk(userInfo.getUser().getId());
                tikTokUserData.setUsername(userInfo.getUser().getUniqueId());
                tikTokUserData.setProfile_pic_url(userInfo.getUser().getAvatarMedium());

                // Failures are logged and not retried. OnDisposable is empty, so the subscription
                // is never kept or disposed here.
                RepositoryNewNew.getInstacne().postTikTokUserInfo(new Observer<BaseBean<String>>() {
                    @Override
                    public void OnFail(String msg) {
                        LogUtil.error(msg);
                    }

                    @Override
                    public void OnSuccess(BaseBean<String> result) {
                        LogUtil.d("post InsUserInfo success");
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                }, tikTokUserData);
            }
        }
    }

}

package com.lanravio.service.tiktok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import signin.TikTokProfileHost;

/**
 * Logs in a TikTok account by its username and fetches the cover of a post by its link, both
 * through TikTok's web host. The logged-in account is kept in TikTokSessionNew. Answers come back
 * on the main thread; an answer that arrives after pubCloseWebDialog or destroyWeb is dropped.
 */
public class TikTokAppNew {

    public interface OnLoginCallV3 {
        void onSuccess();

        void onFail(String msg);
    }

    public interface GetPostImageBack {
        void onFail();

        void success(String url);
    }

    private final TikTokSessionNew tikTokSession;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    private int webRequest;

    public TikTokAppNew(Context context) {
        tikTokSession = new TikTokSessionNew(context);
    }

    public boolean isLogin() {
        return tikTokSession.isLogin();
    }

    public void logout() {
        tikTokSession.clearAll();
    }

    /** Shows the progress dialog of a login. */
    public void initDialog(Activity activity) {
        pubCloseProgress();
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.show();
    }

    /**
     * Looks the profile of uniqueId up. Found: the account is stored (ifLogin also keeps its digg
     * count), posted on the bus and onSuccess follows. Not found: "no_this_user" is posted on the
     * bus and given to onFail.
     */
    public void loginNewV4(Context context, final String uniqueId, final OnLoginCallV3 callBack, final boolean ifLogin) {
        final int request = webRequest;
        new Thread(() -> {
            final String page = TikTokProfileHost.profile(uniqueId);
            mainHandler.post(() -> {
                if (request != webRequest) {
                    return;
                }
                pubCloseProgress();
                TikTokUserInfoNew info = page == null ? null : new Gson().fromJson(page, TikTokUserInfoNew.class);
                if (info == null || info.getUserInfo() == null) {
                    EventBus.getDefault().post("no_this_user");
                    callBack.onFail("no_this_user");
                    return;
                }
                tikTokSession.putTikTokUserInfo(info.getUserInfo(), true, ifLogin);
                EventBus.getDefault().post(info.getUserInfo());
                callBack.onSuccess();
            });
        }).start();
    }

    /** Fetches the cover picture of the post at link. */
    public void getPostImage(Context context, final String link, final GetPostImageBack back) {
        final int request = webRequest;
        new Thread(() -> {
            final String cover = TikTokProfileHost.postCover(link);
            mainHandler.post(() -> {
                if (request != webRequest) {
                    return;
                }
                if (cover == null) {
                    back.onFail();
                } else {
                    back.success(cover);
                }
            });
        }).start();
    }

    public void pubCloseProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Drops the answer of the lookup under way. */
    public void pubCloseWebDialog() {
        webRequest++;
    }

    public void destroyWeb() {
        webRequest++;
    }
}

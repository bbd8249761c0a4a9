/*
 * Runs on the UI thread after an image request reports failure, and records a placeholder entry in
 * place of the image. It stops the shared countdown so the timeout path adds nothing more. It
 * hides the layout shown while waiting and prepends a Media whose picture is "default" to the
 * fragment's list. It then saves the list, reloads the loader, scrolls to the top and finally
 * calls destroyWeb on the fragment's app object. SuccessUpdateTask and TimeoutUpdateTask run the
 * same steps; only the picture value and the holder of the id differ.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.util.ArrayList;

import app.support2.SpUtils;

/**
 * 手动处理 默认图片显示
 */
class DefaultImageUpdateTask implements Runnable {
    final ImageFetchCallback fetchCallback;
    DefaultImageUpdateTask(ImageFetchCallback callback) {
        this.fetchCallback = callback;
    }

    @Override
    public void run() {
        // Setting this first makes CountdownTimer.onFinish do nothing if it still fires.
        fetchCallback.selectCallback.clickListener.fragment.refreshing = true;
        if (fetchCallback.selectCallback.clickListener.fragment.countdownTimer != null) {
            fetchCallback.selectCallback.clickListener.fragment.countdownTimer.cancel();
            fetchCallback.selectCallback.clickListener.fragment.countdownTimer = null;
        }
        View layout = fetchCallback.selectCallback.clickListener.layout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        FeedTask.Media media = new FeedTask.Media();
        // The id is the text entered in the dialog, not an address returned by the request.
        media.setId(fetchCallback.imageUrl);
        media.setPicture("default"); // 默认
        if (fetchCallback.selectCallback.clickListener.fragment.tikTokSession != null && fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo() != null && fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser() != null){
            media.setUser_id(fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getId());
            media.setUser_name(fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getUniqueId());
        }
        if (fetchCallback.selectCallback.clickListener.fragment.mediaList == null) {
            fetchCallback.selectCallback.clickListener.fragment.mediaList = new ArrayList<>();
        }
        // Index 0 puts the newest pick first, and the loader selection and the scroll below both
        // target that position.
        fetchCallback.selectCallback.clickListener.fragment.mediaList.add(0,media);
        SpUtils.saveList(fetchCallback.selectCallback.clickListener.fragment.getContext(), "SP_USER_VIDEOS", fetchCallback.selectCallback.clickListener.fragment.mediaList);
        if (fetchCallback.selectCallback.clickListener.fragment.loader != null) {
            fetchCallback.selectCallback.clickListener.fragment.loader.setSelectedPosition(0);
            fetchCallback.selectCallback.clickListener.fragment.loader.setData(fetchCallback.selectCallback.clickListener.fragment.mediaList);
        }
        if (fetchCallback.selectCallback.clickListener.recyclerView != null) {
            fetchCallback.selectCallback.clickListener.recyclerView.scrollToPosition(0);
        }

        fetchCallback.selectCallback.clickListener.fragment.tikTokApp.destroyWeb();
    }
}

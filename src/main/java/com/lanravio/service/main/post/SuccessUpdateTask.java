/*
 * Runs on the UI thread when the image request returns a picture, and records it as the newest
 * entry. It first marks the fragment as refreshing and cancels the shared countdown so the timeout
 * adds no placeholder. It hides the layout shown while waiting and prepends a Media with the
 * entered text as id and the returned picture. It then saves the list, points the loader and the
 * list view at position 0 and calls destroyWeb on the fragment's app object.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.util.ArrayList;

import app.support2.SpUtils;

/**
 * 获取到图片时
 */
class SuccessUpdateTask implements Runnable {
    final ImageFetchCallback fetchCallback;
    /**
     * The string passed to ImageFetchCallback.success, stored as the entry's picture.
     */
    final String picture;
    SuccessUpdateTask(ImageFetchCallback callback, String pic) {
        this.fetchCallback = callback;
        picture = pic;
    }

    @Override
    public void run() {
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
        media.setId(fetchCallback.imageUrl);
        media.setPicture(picture);
        // User id and name are filled only when the session, its user info and the user are all
        // present; otherwise they are left unset.
        if (fetchCallback.selectCallback.clickListener.fragment.tikTokSession != null && fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo() != null && fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser() != null) {
            media.setUser_id(fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getId());
            media.setUser_name(fetchCallback.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getUniqueId());
        }
        if (fetchCallback.selectCallback.clickListener.fragment.mediaList == null) {
            fetchCallback.selectCallback.clickListener.fragment.mediaList = new ArrayList<>();
        }
        fetchCallback.selectCallback.clickListener.fragment.mediaList.add(0,media);
        // The whole list, new entry included, is written under SP_USER_VIDEOS, so the stored list
        // matches the one shown.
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

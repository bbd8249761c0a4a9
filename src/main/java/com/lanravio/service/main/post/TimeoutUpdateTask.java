/*
 * Runs on the UI thread when the countdown ends without a result, and adds a placeholder entry. It
 * sets refreshing and drops the fragment's timer reference so the next pick builds a new timer. It
 * hides the waiting layout and prepends a Media whose picture is "default" and whose id is the
 * text the timer was built with. It then saves and reloads the list at position 0 and calls
 * destroyWeb on the fragment's app object.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.util.ArrayList;

import app.support2.SpUtils;

/**
 * 处理默认图片更新任务
 */
class TimeoutUpdateTask implements Runnable {
    final CountdownTimer countdown;
    TimeoutUpdateTask(CountdownTimer c) {
        this.countdown = c;
    }

    @Override
    public void run() {
        countdown.selectCallback.clickListener.fragment.refreshing = true;
        // The timer has already finished here; nulling the field makes ImageSelectCallback build a
        // new one for the next pick.
        if (countdown.selectCallback.clickListener.fragment.countdownTimer != null) {
            countdown.selectCallback.clickListener.fragment.countdownTimer.cancel();
            countdown.selectCallback.clickListener.fragment.countdownTimer = null;
        }
        View layout = countdown.selectCallback.clickListener.layout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        // 使用默认图并添加到列表
        FeedTask.Media media = new FeedTask.Media();
        // countdown.imageUrl is the text given when this timer was created.
        media.setId(countdown.imageUrl);
        media.setPicture("default"); // 默认
        if (countdown.selectCallback.clickListener.fragment.tikTokSession != null && countdown.selectCallback.clickListener.fragment.tikTokSession.getUserInfo() != null && countdown.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser() != null){
            media.setUser_id(countdown.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getId());
            media.setUser_name(countdown.selectCallback.clickListener.fragment.tikTokSession.getUserInfo().getUser().getUniqueId());
        }
        if (countdown.selectCallback.clickListener.fragment.mediaList == null) {
            countdown.selectCallback.clickListener.fragment.mediaList = new ArrayList<>();
        }
        countdown.selectCallback.clickListener.fragment.mediaList.add(0,media);
        SpUtils.saveList(countdown.selectCallback.clickListener.fragment.getContext(), "SP_USER_VIDEOS", countdown.selectCallback.clickListener.fragment.mediaList);
        // The selection is set to 0, the slot just filled by add(0, media).
        if (countdown.selectCallback.clickListener.fragment.loader != null) {
            countdown.selectCallback.clickListener.fragment.loader.setSelectedPosition(0);
            countdown.selectCallback.clickListener.fragment.loader.setData(countdown.selectCallback.clickListener.fragment.mediaList);
        }
        if (countdown.selectCallback.clickListener.recyclerView != null) {
            countdown.selectCallback.clickListener.recyclerView.scrollToPosition(0);
        }
        countdown.selectCallback.clickListener.fragment.tikTokApp.destroyWeb();
    }
}

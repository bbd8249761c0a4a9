/*
 * Receives the outcome of an image request and moves it to the UI thread: failure queues
 * DefaultImageUpdateTask, and success queues SuccessUpdateTask with the returned string. It keeps
 * the entered text for use as the entry id.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.tiktok.TikTokAppNew;

import app.support2.ThreadUtils;

/**
 * 选择图片结果回调
 */
class ImageFetchCallback implements TikTokAppNew.GetPostImageBack {
    final ImageSelectCallback selectCallback;
    final String imageUrl;
    ImageFetchCallback(ImageSelectCallback callback, String url) {
        selectCallback = callback;
        imageUrl = url;
    }

    @Override
    public void onFail() {
        ThreadUtils.INSTANCE.runOnUiThread(new DefaultImageUpdateTask(this));
    }

    @Override
    public void success(String s) {
        ThreadUtils.INSTANCE.runOnUiThread(new SuccessUpdateTask(this, s));
    }
}

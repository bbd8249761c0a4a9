/*
 * Times out an image request: when the countdown ends, it posts a TimeoutUpdateTask to the UI
 * thread so that a default image is used.
 */
package com.lanravio.service.main.post;

import android.os.CountDownTimer;

import app.support2.ThreadUtils;

/**
 * 选择图片倒计时处理，5秒钟内没得到图片则使用默认图
 */
class CountdownTimer extends CountDownTimer {
    final ImageSelectCallback selectCallback;
    final String imageUrl;
    CountdownTimer(ImageSelectCallback callback, long millisInFuture, long countDownInterval, String url) {
        super(millisInFuture, countDownInterval);
        selectCallback = callback;
        imageUrl = url;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // The finish is skipped once a result task has set refreshing to true.
        if (!selectCallback.clickListener.fragment.refreshing) {
            ThreadUtils.INSTANCE.runOnUiThread(new TimeoutUpdateTask(this));
        }
    }
}

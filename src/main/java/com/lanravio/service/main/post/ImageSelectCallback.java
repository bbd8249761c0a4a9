/*
 * Handles the text entered in the dialog. Non-empty text shows the waiting layout, starts the
 * image request and arms a countdown of 5000 ms; a result task or the timeout task then adds the
 * entry.
 */
package com.lanravio.service.main.post;

import android.view.View;

import app.support2.DialogUtils;

/**
 * 处理选择图片
 */
class ImageSelectCallback implements DialogUtils.OnInputListener {
    final ImageChooseClickListener clickListener;
    ImageSelectCallback(ImageChooseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onInput(String s) {
        if (s != null && !s.isEmpty()) {
            if (clickListener.fragment.tikTokApp != null) {
                if (clickListener.layout != null) {
                    clickListener.layout.setVisibility(View.VISIBLE);
                }
                // Cleared so that the countdown's finish check lets the timeout task run for this
                // request.
                clickListener.fragment.refreshing = false;
                clickListener.fragment.tikTokApp.getPostImage(clickListener.fragment.getContext(), s, new ImageFetchCallback(this, s));
                // An existing timer is reused and keeps the callback and text it was built with.
                if (clickListener.fragment.countdownTimer == null) {
                    clickListener.fragment.countdownTimer = new CountdownTimer(this, 5000, 1001, s);
                }
                clickListener.fragment.countdownTimer.start();
            }
        }
    }
}

package com.lanravio.service.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that counts its number from one value to another over a set duration.
 */
public class NumberAnimTextView extends AppCompatTextView {

    private long duration = 1000L;
    private boolean enableAnim = true;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isEnableAnim() {
        return enableAnim;
    }

    /** Off, animateTo shows the end value at once. */
    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /** Shows from at once and counts up (or down) to to; the last frame always shows to. */
    public void animateTo(int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        if (!enableAnim) {
            setText(String.valueOf(to));
            return;
        }
        setText(String.valueOf(from));
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}

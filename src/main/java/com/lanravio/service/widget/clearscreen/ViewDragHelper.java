package com.lanravio.service.widget.clearscreen;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * ClearScreenLayout's drag helper: androidx's ViewDragHelper with the touch slop given by the
 * caller (scaled by 1 / sensitivity, as androidx scales its own).
 */
public class ViewDragHelper {
    private final androidx.customview.widget.ViewDragHelper helper;

    private ViewDragHelper(androidx.customview.widget.ViewDragHelper helper) {
        this.helper = helper;
    }

    public static ViewDragHelper create(ViewGroup forParent, float sensitivity, int touchSlop, Callback2 cb) {
        int systemSlop = ViewConfiguration.get(forParent.getContext()).getScaledTouchSlop();
        float scale = touchSlop > 0 ? sensitivity * systemSlop / touchSlop : sensitivity;
        return new ViewDragHelper(androidx.customview.widget.ViewDragHelper.create(forParent, scale, cb));
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public int getTouchSlop() {
        return helper.getTouchSlop();
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public void captureChildView(View childView, int activePointerId) {
        helper.captureChildView(childView, activePointerId);
    }

    public View getCapturedView() {
        return helper.getCapturedView();
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    /** The drag callbacks, as androidx's. */
    public abstract static class Callback2 extends androidx.customview.widget.ViewDragHelper.Callback {
    }
}

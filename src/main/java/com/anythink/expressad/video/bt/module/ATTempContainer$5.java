/*
 * Relays feedback-alert lifecycle events to the container and its web view. Each callback first
 * pauses or resumes the container. It then builds a JSON object with a status code, Base64-encodes
 * it and fires "onFeedbackAlertStatusNotify" on container.webView. The status is only added when
 * SdkContext holds a context; otherwise an empty JSON object is sent.
 */
package com.anythink.expressad.video.bt.module;

import android.util.Base64;

import com.anythink.core.common.context.SdkContext;
import com.anythink.core.express.bridge.JsEventNotifier;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneCallJs;
import com.anythink.expressad.foundation.feedback.FeedbackAlertListener;

import org.json.JSONObject;

final class ATTempContainer$5 implements FeedbackAlertListener {
    final ATTempContainer container;

    /**
     * Keeps the enclosing container so that every callback can drive its playback and reach its
     * webView.
     */
    ATTempContainer$5(ATTempContainer container) {
        this.container = container;
    }

    @Override
    public final void onAlertPausedNotify() {
        container.onPause();
        String js = "";

        try {
            JSONObject jsonObject = new JSONObject();
            // status 1: alert shown, playback paused
            if (SdkContext.getInstance().getContext() != null) {
                jsonObject.put("status", 1);
            }
            js = jsonObject.toString();
        } catch (Throwable e) {
            // Errors are swallowed here, so js keeps its earlier value and the event below is
            // still fired.
            ATTempContainer.getTag();
            e.getMessage();
        }

        // Flag 2 is Base64.NO_WRAP, which keeps the payload free of line breaks before it goes
        // into the JS call; getBytes uses the platform default charset.
        js = Base64.encodeToString(js.getBytes(), 2);
        WindVaneCallJs.getInstance();
        JsEventNotifier.fireEvent(container.webView, "onFeedbackAlertStatusNotify", js);
    }

    @Override
    public final void onAlertResumedNotify() {
        container.onResume();
        String js = "";

        try {
            JSONObject jsonObject = new JSONObject();
            // status 2: alert gone, playback resumed
            if (SdkContext.getInstance().getContext() != null) {
                jsonObject.put("status", 2);
            }
            js = jsonObject.toString();
        } catch (Throwable e) {
            ATTempContainer.getTag();
            e.getMessage();
        }

        js = Base64.encodeToString(js.getBytes(), 2);
        WindVaneCallJs.getInstance();
        JsEventNotifier.fireEvent(container.webView, "onFeedbackAlertStatusNotify", js);
    }

    @Override
    public final void onAlertClosedNotify() {
        // Closing the alert is handled like a resume: playback restarts and status 2 is reported.
        container.onResume();
        String js = "";

        try {
            JSONObject jsonObject = new JSONObject();
            if (SdkContext.getInstance().getContext() != null) {
                jsonObject.put("status", 2);
            }
            js = jsonObject.toString();
        } catch (Throwable e) {
            ATTempContainer.getTag();
            e.getMessage();
        }

        js = Base64.encodeToString(js.getBytes(), 2);
        WindVaneCallJs.getInstance();
        JsEventNotifier.fireEvent(container.webView, "onFeedbackAlertStatusNotify", js);
    }
}

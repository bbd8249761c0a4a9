package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.support.DeviceUtils;
import backend.Backend;
import com.tikbooster.fans.follower.like.app.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void feedbackReachesTheSupportAndTheFormCloses() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent().putExtra("type", 1008)).setup().get();
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("coins never arrived");
        feedback.findViewById(R.id.feedback_submit).performClick();
        URL kept = new URL(Backend.start() + "backend/feedback?deviceId=" + DeviceUtils.getDeviceId(feedback));
        String answer = "";
        for (long end = System.currentTimeMillis() + 10_000; !feedback.isFinishing() && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        try (InputStream in = kept.openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(answer, answer.contains("{\"content\":\"coins never arrived\",\"email\":\"\",\"type\":1008}"));
        assertTrue(feedback.isFinishing());
    }
}

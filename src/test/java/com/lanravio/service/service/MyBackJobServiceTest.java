package com.lanravio.service.service;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.support.DeviceUtils;
import backend.Backend;
import com.lanravio.service.tiktok.TikTokUserInfoNew;

@RunWith(RobolectricTestRunner.class)
public class MyBackJobServiceTest {
    @Test
    public void theLoggedInUserReachesTheBackend() throws Exception {
        TikTokUserInfoNew.UserInfo userInfo = new TikTokUserInfoNew.UserInfo();
        TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
        user.setId("6801");
        user.setUniqueId("dancer");
        user.setAvatarMedium("https://img.example/dancer.jpg");
        userInfo.setUser(user);

        MyBackJobService service = Robolectric.buildService(MyBackJobService.class).create().get();
        service.onHandleWork(new Intent().putExtra("TIKTOK", userInfo));

        URL posted = new URL(Backend.start() + "backend/tiktok?deviceId="
                + DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        String answer = "";
        for (long end = System.currentTimeMillis() + 10_000; !answer.contains("pk") && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = posted.openStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(answer, answer.contains("{\"pk\":\"6801\",\"username\":\"dancer\","
                + "\"profile_pic_url\":\"https://img.example/dancer.jpg\"}"));
    }
}

package com.lanravio.service.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.UUID;

import app.support2.SpUtils;

import com.lanravio.service.main.SplashV2Activity;

@RunWith(RobolectricTestRunner.class)
public class NotifyWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
    }

    private Notification posted() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2223);
    }

    private void assertPostedOpeningTheMainScreen(String title) {
        Notification notification = posted();
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashV2Activity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void followTaskWorkerPostsItsNotification() {
        assertEquals(ListenableWorker.Result.success(), new FollowTaskNotifyWorker(app, params()).doWork());
        assertPostedOpeningTheMainScreen("Get Free Followers");
    }

    @Test
    public void skipWorkerWaitsOutTheDayItWasTriggeredThenPosts() {
        SpUtils.putLong(app, "SP_TRIGGER_SKIP_CONTROL_TIME", System.currentTimeMillis());
        assertEquals(ListenableWorker.Result.retry(), new SkipNotifyWorker(app, params()).doWork());
        assertNull(posted());
        assertEquals(ListenableWorker.Result.success(), new SkipNotifyWorker(app, params()).doWork());
        assertPostedOpeningTheMainScreen(app.getString(com.tikbooster.fans.follower.like.app.R.string.app_name));
    }

    @Test
    public void theAppSchedulesBothWorkers() throws Exception {
        for (String name : new String[]{"FollowTaskNotifyWorker", "SkipNotifyWorker"}) {
            WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0);
            assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        }
    }
}

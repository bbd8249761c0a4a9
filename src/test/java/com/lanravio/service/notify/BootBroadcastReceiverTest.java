package com.lanravio.service.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import com.lanravio.service.main.SplashV2Activity;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void bootSchedulesTheDailyNotificationThatOpensTheMainScreen() throws Exception {
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(86_400_000L, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= before + 86_400_000L);

        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(17895697);
        assertEquals("Get More Followers Today", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashV2Activity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void otherBroadcastsScheduleNothing() {
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(alarms.getNextScheduledAlarm());
    }
}

/*
 * Posts the same tap-to-open notification as FollowTaskNotifyWorker, but only when the time stored
 * under SP_TRIGGER_SKIP_CONTROL_TIME does not fall on today. Its title is the app name, and its
 * custom RemoteViews content has a view xe that also opens SplashV2Activity. doWork reads and
 * clears that time first, then either asks WorkManager to retry or builds the notification on the
 * channel that ensureNotificationChannel registers on Android O and later. Both workers share the
 * channel id, PendingIntent request code 230 and notification id 2223, so they replace each
 * other's notification.
 */
package com.lanravio.service.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.support2.SpUtils
import app.support2.TimeFormatter
import com.lanravio.service.main.SplashV2Activity
import com.tikbooster.fans.follower.like.app.R

/**
 * Simple worker that displays a notification.
 */
class SkipNotifyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Gives a non-null id only from Android O, which matches the version check around its one
     * call. Calling it again for an existing channel only updates the name and description, so
     * importance and vibration settings the user changed stay.
     */
    private fun ensureNotificationChannel(context: Context): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "channel_id2_tikefame",
                "channel_name2_tikfame",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "this is channel2_tikefame"
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            "channel_id2_tikefame"
        } else null
    }

    override fun doWork(): Result {
        // The stored time is read and then reset before the today check, so it is cleared even on
        // runs that end in retry.
        val triggerTime = SpUtils.get(applicationContext, "SP_TRIGGER_SKIP_CONTROL_TIME", 0L)
        // Because the key is cleared here, a retried run reads 0 unless something stores a new
        // time in between.
        SpUtils.putLong(applicationContext, "SP_TRIGGER_SKIP_CONTROL_TIME", 0L)

        // When the stored time falls on today, nothing is posted. WorkManager runs the work again
        // later under the request's backoff policy.
        if (TimeFormatter.isToday(triggerTime)) {
            return Result.retry()
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val intent = Intent(applicationContext, SplashV2Activity::class.java)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(applicationContext, 230, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, 230, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val builder: NotificationCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(applicationContext, ensureNotificationChannel(applicationContext)!!)
            } else {
                NotificationCompat.Builder(applicationContext, "push")
            }

        val remoteViews = RemoteViews(applicationContext.packageName, R.layout.bd)
        remoteViews.setOnClickPendingIntent(R.id.xe, pendingIntent)
        // The custom content view shows layout bd in place of the standard collapsed layout. A tap
        // on its view xe and a tap elsewhere on the notification fire the same PendingIntent.
        builder
            .setCustomContentView(remoteViews)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setAutoCancel(true)
            .setShowWhen(true)
            .setContentText(applicationContext.getString(R.string.ly))
            .setSmallIcon(R.mipmap.icon_tikfame)
            .setContentIntent(pendingIntent)

        val notification = builder.build()
        // Reached only when the stored time is not today. Success ends this work, while the
        // earlier retry keeps it scheduled.
        notificationManager.notify(2223, notification)
        return Result.success()
    }
}

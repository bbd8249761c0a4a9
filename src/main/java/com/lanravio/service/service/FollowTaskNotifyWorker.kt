/*
 * Posts one high-importance notification that opens SplashV2Activity when tapped, as a WorkManager
 * Worker whose doWork first zeroes the value stored under SP_CONTROL_REMOVE_TIME through SpUtils.
 * On Android O and later, doWork calls ensureNotificationChannel to register the channel and get
 * its id, then builds the notification on that channel. Earlier versions pass the id "push", which
 * those versions do not use. SkipNotifyWorker also uses notification id 2223, so whichever worker
 * posts later replaces the other's notification.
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
import com.lanravio.service.main.SplashV2Activity
import com.tikbooster.fans.follower.like.app.R

/**
 * Simple worker that displays a notification.
 */
class FollowTaskNotifyWorker(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  /**
   * Returns the channel id only on Android O and later, and null below that, so the caller's !!
   * depends on calling it only under the same version check. Registering an id that already exists
   * keeps the channel and only updates its name and description, so an importance the user changed
   * stays as it is.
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
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(notificationChannel)
      "channel_id2_tikefame"
    } else null
  }

  override fun doWork(): Result {

    SpUtils.put(applicationContext, "SP_CONTROL_REMOVE_TIME", 0L)

    val notificationManager = NotificationManagerCompat.from(applicationContext)
    val intent = Intent(applicationContext, SplashV2Activity::class.java)
    // Every run uses request code 230 and an intent with no extras, so repeated runs get back the
    // same PendingIntent. FLAG_IMMUTABLE is used from M, the first version that has it.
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
    builder
        .setContentTitle("Get Free Followers")
        .setAutoCancel(true)
        .setShowWhen(true)
        .setContentText(applicationContext.getString(R.string.ly))
        .setSmallIcon(R.mipmap.icon_tikfame)
        .setContentIntent(pendingIntent)

    val notification = builder.build()
    // Auto-cancel removes the notification on tap, and a repeat run replaces the shown
    // notification rather than adding a second one.
    notificationManager.notify(2223, notification)

    return Result.success()
  }
}

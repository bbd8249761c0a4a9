package notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts scheduled notifications: an alarm for each interval of each config fires Receiver, which
 * posts the config's notification; a tap on it opens the config's target activity.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "daily_notification"

    private val immutable: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

    /**
     * Schedules the notifications. The alarms take the request codes from [requestCode] on, one
     * each, so that a later call with the same map replaces them rather than adding more.
     */
    fun sendNotifications(context: Context, notifications: Map<Int, NotificationConfig>, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var code = requestCode
        for (config in notifications.values) {
            for (interval in config.intervals) {
                val intent = Intent(context, Receiver::class.java)
                    .putExtra("id", config.notificationId)
                    .putExtra("icon", config.iconRes)
                    .putExtra("title", config.title)
                    .putExtra("content", config.content)
                    .putExtra("bigContent", config.bigContent)
                    .putExtra("target", config.targetActivity?.name)
                val pendingIntent = PendingIntent.getBroadcast(context, code++, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or immutable)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                    interval, pendingIntent)
            }
        }
    }

    /** Fired by the alarms: posts the notification that the intent describes. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getIntExtra("id", 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, "Daily", NotificationManager.IMPORTANCE_DEFAULT)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(intent.getIntExtra("icon", 0))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setStyle(NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigContent")))
                .setAutoCancel(true)
            val target = intent.getStringExtra("target")
            if (target != null) {
                val open = Intent().setClassName(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT or immutable))
            }
            NotificationManagerCompat.from(context).notify(id, builder.build())
        }
    }
}

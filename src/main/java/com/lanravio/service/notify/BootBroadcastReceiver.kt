/*
 * Reacts only to the boot-completed broadcast by building one notification config, a repeating
 * daily reminder that opens SplashV2Activity, and handing it to NotificationHelper for scheduling.
 */
package com.lanravio.service.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanravio.service.main.SplashV2Activity
import com.tikbooster.fans.follower.like.app.R
import notification.NotificationConfig
import notification.NotificationHelper

class BootBroadcastReceiver : BroadcastReceiver() {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, used as the only entry in the interval list.
     */
    private val intervalMillis: Long = 24*60*60*1000L
    private val notificationId: Int = 17895697

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null context, is ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED && context != null) {
            // 构造通知列表和间隔
            val notifications = HashMap<Int, NotificationConfig>()
            val intervals = ArrayList<Long>().apply{
                add(intervalMillis)
            }

            // 创建 NotificationConfig 对象
            val config = NotificationConfig().apply {
                targetActivity = SplashV2Activity::class.java
                notificationId = this@BootBroadcastReceiver.notificationId
                this.intervals = intervals
                iconRes = R.mipmap.icon_tikfame
                title = "Get More Followers Today"
                content = "free followers already delivered, get free followers"
                bigContent = "free followers already delivered, get ree followers"
            }
            // The config is the only entry in the map, stored under key 0.
            notifications[0] = config

            // 设置通知
            NotificationHelper.sendNotifications(context, notifications, 100)
        }
    }
}

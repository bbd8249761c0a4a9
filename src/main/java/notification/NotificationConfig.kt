package notification

/**
 * One notification for NotificationHelper: what it shows, the screen a tap opens, and the
 * intervals (ms) after which it is posted, each repeating at its own interval.
 */
class NotificationConfig {
    var targetActivity: Class<*>? = null
    var notificationId: Int = 0
    var intervals: ArrayList<Long> = ArrayList()
    var iconRes: Int = 0
    var title: String = ""
    var content: String = ""
    var bigContent: String = ""
}

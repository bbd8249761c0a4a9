package app.tracking

import app.support.AppContextHolder
import org.json.JSONObject

/**
 * The screens' analytics calls: each becomes one event of AnalyticsTracker's types, sent on
 * EventTracker's worker thread way (here its own single worker).
 */
object Analytics {
    private val executor = WorkerExecutor(1, 60000L, "analytics")

    fun trackEvent(name: String) {
        send(AnalyticsTracker.EventType.CLICK, JSONObject().put(AnalyticsKeys.eventNameKey, name))
    }

    fun trackPage(page: String, anchorId: Int? = null, chatId: Int? = null) {
        send(
            AnalyticsTracker.EventType.PAGE_SHOW,
            JSONObject().put(AnalyticsKeys.pageNameKey(), page).put("anchorId", anchorId).put("chatId", chatId)
        )
    }

    fun trackExpose(name: String) {
        send(AnalyticsTracker.EventType.CARD_SHOW, JSONObject().put(AnalyticsKeys.eventNameKey, name))
    }

    fun trackClick(name: String, postId: Int, anchorId: Int?) {
        send(
            AnalyticsTracker.EventType.CLICK,
            JSONObject().put(AnalyticsKeys.eventNameKey, name).put("postId", postId).put("anchorId", anchorId)
        )
    }

    fun trackUnlock(postId: Int, anchorId: Int?, status: String) {
        send(
            AnalyticsTracker.EventType.TASK,
            JSONObject().put("postId", postId).put("anchorId", anchorId).put(AnalyticsKeys.resultKey, status)
        )
    }

    /** Time spent on a page, in seconds. */
    fun logStayTime(seconds: Long, type: String) {
        send(AnalyticsTracker.EventType.PAGE_SHOW, JSONObject().put(AnalyticsKeys.eventNameKey, type).put("duration", seconds))
    }

    // A rejected event is dropped, as EventTracker's runnables do.
    private fun send(type: AnalyticsTracker.EventType, params: JSONObject) {
        executor.execute {
            try {
                AnalyticsTracker.track2(AppContextHolder.appContext, type, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

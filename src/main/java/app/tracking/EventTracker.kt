/*
 * Sends analytics events off the caller's thread. Each public track method wraps its arguments in
 * a Runnable and hands it to one executor, and each Runnable sends a single event through
 * AnalyticsTracker.track2 with the matching EventType. Generic events go out as TASK events tagged
 * with their AnalyticsEvent value. The launch Runnable also reads and stores first-run flags
 * through PrefsStore and caches them in fields of the one shared instance. Because DEBUG is false,
 * failures are swallowed inside the Runnables and never reach callers.
 */
package app.tracking

import android.content.Context
import android.os.Build
import android.os.LocaleList
import app.support.AppContextHolder
import com.lanravio.service.AppConfigCache
import org.json.JSONObject
import java.util.Locale

class EventTracker private constructor() {

    private val context: Context? = AppContextHolder.appContext
    private val executor = WorkerExecutor(1, TIMEOUT_MS, UI_HANDLER_NAME)

    fun trackCardShow(params: JSONObject) {
        executor.execute(CardShowRunnable(params))
    }

    fun trackClick(params: JSONObject) {
        executor.execute(ClickRunnable(params))
    }

    fun trackLaunch() {
        executor.execute(LaunchRunnable())
    }

    fun trackPageShow(param: JSONObject) {
        executor.execute(PageShowRunnable(param))
    }

    /**
     * The params object is not copied. The Runnable adds the task name to it later, so the
     * caller's object is changed, and any edits made before the Runnable runs are sent too.
     */
    fun trackEvent(name: AnalyticsEvent, params: JSONObject) {
        executor.execute(TaskRunnable(name, params))
    }

    private inner class TaskRunnable(
        private val eventName: AnalyticsEvent,
        private val params: JSONObject
    ) : Runnable {
        override fun run() {
            try {
                // For trackEvent(LOGIN_SUCCESS, {}), the sent properties become taskNameKey mapped
                // to "login_event", under event type "task".
                params.put(AnalyticsKeys.taskNameKey(), eventName.value)
                AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.TASK, params)
                if (DEBUG) {
                    val keys = params.keys()
                    val values = StringBuilder()
                    while (keys != null && keys.hasNext()) {
                        val nextKey = keys.next()
                        val value = params.get(nextKey)
                        values.append(nextKey).append("=").append(value).append("\n\t")
                    }
                    val log = "[task]: ${eventName.value} values: \n\t$values"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (DEBUG) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    private inner class PageShowRunnable(param: JSONObject) : Runnable {
        private var pageName: String? = null
        private var params: JSONObject? = param

        override fun run() {
            try {
                if (params != null) {
                    AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.PAGE_SHOW, params!!)
                } else {
                    val jsonObject = JSONObject()
                    jsonObject.put(AnalyticsKeys.pageNameKey(), pageName)
                    AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.PAGE_SHOW, jsonObject)
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    private inner class CardShowRunnable(private val params: JSONObject) : Runnable {
        override fun run() {
            try {
                AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.CARD_SHOW, params)
                if (DEBUG) {
                    val log = "[card show]: $params"
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    private inner class ClickRunnable(private val params: JSONObject) : Runnable {
        override fun run() {
            try {
                AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.CLICK, params)
                if (DEBUG) {
                    val log = "[card show]: $params"
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    private inner class LaunchRunnable : Runnable {
        /**
         * Reads has_active from PrefsStore only on the first call. It returns true once, on the
         * first run ever, and stores true, so later runs return false, even after a restart.
         */
        private fun markActiveOnce(): Boolean {
            if (activeFlag == null) {
                activeFlag = PrefsStore.getBoolean(HAS_ACTIVE_KEY, false)
            }
            if (!activeFlag!!) {
                activeFlag = true
                PrefsStore.putBoolean(HAS_ACTIVE_KEY, true)
                return true
            }
            return false
        }

        private fun markLaunchedOnce(): Boolean {
            if (launchedFlag == null) {
                launchedFlag = PrefsStore.getBoolean(HAS_LAUNCHED_KEY, false)
            }
            if (!launchedFlag!!) {
                launchedFlag = true
                PrefsStore.putBoolean(HAS_LAUNCHED_KEY, true)
                return true
            }
            return false
        }

        override fun run() {
            // The result is ignored, but the call still stores has_active on the first run.
            markActiveOnce()
            val coldStart = markLaunchedOnce()
            val params = JSONObject()
            try {
                // From API 24 on, the first entry of the user's locale list is used; below that,
                // the default locale is used.
                val locale = if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList.getDefault().get(0)
                } else {
                    Locale.getDefault()
                }
                val country = locale.country
                val language = locale.language

                params.put(AnalyticsKeys.launchValueKey(), AppConfigCache.defaultIcon)
                // This is 1 only on the first launch recorded in preferences and 0 on every later
                // launch.
                params.put(AnalyticsKeys.firstLaunchKey(), if (coldStart) 1 else 0)
                // Country comes before language, so an English US locale gives "US-en".
                params.put("local", "$country-$language")
                AnalyticsTracker.track2(context!!, AnalyticsTracker.EventType.LAUNCH, params)
            } catch (e: Exception) {
                if (DEBUG) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    companion object {
        private val DEBUG = false
        private val TAG = EventTracker::class.java.simpleName
        private const val TIMEOUT_MS = 60000L
        private const val UI_HANDLER_NAME = "ui-log-handler"
        private const val HAS_ACTIVE_KEY = "has_active"
        private const val HAS_LAUNCHED_KEY = "has_launched"
        /**
         * The holder object creates the single instance lazily, on first access to instance.
         */
        val instance: EventTracker
            get() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance: EventTracker = EventTracker()
    }

    /**
     * null means the flag has not yet been read from PrefsStore. After the first read, the cached
     * value is used and kept in step with what is written.
     */
    private var launchedFlag: Boolean? = null
    private var activeFlag: Boolean? = null
}

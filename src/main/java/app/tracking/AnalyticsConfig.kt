package app.tracking

import app.support.AppContextHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tikbooster.fans.follower.like.app.R

/**
 * Configuration values for analytics integration.
 *
 * Holds the endpoint and debug mode used by the analytics SDK. The server URL
 * is mutable so it can be changed at runtime.
 */
object AnalyticsConfig {
    private val emptyValue: String = ""

    /** Server URL the analytics SDK sends events to; the setting analytics_server_url gives it. */
    var serverUrl: String = AppContextHolder.appContext.getString(R.string.analytics_server_url)

    /** SDK debug mode. */
    val debugMode: SensorsDataAPI.DebugMode = SensorsDataAPI.DebugMode.DEBUG_OFF
}

package app.tracking

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * Configuration values for analytics integration.
 *
 * Holds the endpoint and debug mode used by the analytics SDK. The server URL
 * is mutable so it can be changed at runtime.
 */
object AnalyticsConfig {
    private val emptyValue: String = ""

    /** Server URL the analytics SDK sends events to. */
    var serverUrl: String = "http://data.analytics.example/sa?project=default"

    /** SDK debug mode. */
    val debugMode: SensorsDataAPI.DebugMode = SensorsDataAPI.DebugMode.DEBUG_OFF
}

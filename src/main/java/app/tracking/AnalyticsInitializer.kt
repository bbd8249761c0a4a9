/*
 * Sets up the analytics SDK at start-up and keeps its global settings. initialize creates the
 * shared SDK instance with the configured URL and debug mode, turns on automatic app start, app
 * end and crash tracking, and identifies the user by device id. It then registers super
 * properties, which are attached to later events. registerAtmSource and setServerUrl2 change the
 * source property and the endpoint afterwards.
 */
package app.tracking

import android.content.Context
import app.support.AppContextHolder
import app.support.DeviceUtils
import app.support2.SpUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object AnalyticsInitializer {

    /**
     * Registers version code 211, the app name, the device id and a source. The source is "Google
     * Ads" only when the saved Play referrer contains "gclid", so an empty, missing or other
     * referrer gives "organic".
     */
    private fun registerDefaultProperties(context: Context) {
        try {
            val properties = JSONObject()
            properties.put(AnalyticsKeys.versionCodeKey(), 211)
            properties.put(AnalyticsKeys.appNameKey(), "tikFame")
            properties.put(AnalyticsKeys.deviceIdKey(), DeviceUtils.getDeviceId(AppContextHolder.appContext))

            val gpReferrer = SpUtils.getString(AppContextHolder.appContext, "SP_GP_REFER", "")
            if (!gpReferrer.isNullOrEmpty()) {
                if (gpReferrer.contains("gclid")) {
                    properties.put(AnalyticsKeys.sourceKey(), "Google Ads")
                } else {
                    properties.put(AnalyticsKeys.sourceKey(), "organic")
                }
            } else {
                properties.put(AnalyticsKeys.sourceKey(), "organic")
            }

            // The key from removedPropertyKey is dropped before the new set is registered. Any
            // exception is only printed, and the remaining properties are left unregistered.
            SensorsDataAPI.sharedInstance(AppContextHolder.appContext)
                .unregisterSuperProperty(AnalyticsKeys.removedPropertyKey())
            SensorsDataAPI.sharedInstance(AppContextHolder.appContext)
                .registerSuperProperties(properties)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initialize(context: Context) {
        // This three-argument call comes first, so the later no-argument sharedInstance() calls
        // run after the instance is configured.
        val sdkInstance =
            SensorsDataAPI
                .sharedInstance(
                    context,
                    AnalyticsConfig.serverUrl,
                    AnalyticsConfig.debugMode
                )

        sdkInstance.enableLog(false)

        try {
            val autoEvents = ArrayList<SensorsDataAPI.AutoTrackEventType>()
            autoEvents.add(SensorsDataAPI.AutoTrackEventType.APP_START)
            autoEvents.add(SensorsDataAPI.AutoTrackEventType.APP_END)
            SensorsDataAPI.sharedInstance().enableAutoTrack(autoEvents)
            SensorsDataAPI.sharedInstance().trackAppCrash()

            val androidId = DeviceUtils.getDeviceId(context)
            SensorsDataAPI.sharedInstance(context).identify(androidId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        registerDefaultProperties(context)
    }

    fun registerAtmSource(atmSource: String) {
        try {
            val superProps = JSONObject()
            superProps.put(AnalyticsKeys.sourceKey(), atmSource)
            SensorsDataAPI.sharedInstance(AppContextHolder.appContext).registerSuperProperties(superProps)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a changed URL updates both AnalyticsConfig.serverUrl and the SDK, so repeated calls
     * with the same URL do nothing.
     */
    fun setServerUrl2(url: String) {
        if (url != AnalyticsConfig.serverUrl) {
            AnalyticsConfig.serverUrl = url
            SensorsDataAPI.sharedInstance(AppContextHolder.appContext).setServerUrl(url)
        }
    }
}

/*
 * Sends an analytics event through EventTracker with a JSON payload. The payload holds the device
 * id, the offer id when given, and the error code and message only when showErr is set. Any
 * exception is printed and dropped.
 */
package app.support2

import app.support.AppContextHolder
import app.support.DeviceUtils
import app.tracking.AnalyticsEvent
import app.tracking.EventTracker
import org.json.JSONObject

/**
 * 事件上报工具
 */
object EventReporter {
    /**
     * 上报事件
     */
    fun reportEvent(
        name: AnalyticsEvent,
        offerId: String?,
        showErr: Boolean,
        errCode: Int,
        errMsg: String?
    ) {
        try {
            val paramsObj = JSONObject()
            offerId?.let { paramsObj.put("offer_id", it) }
            paramsObj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            
            if (showErr) {
                paramsObj.put("code", errCode)
                // org.json drops the key when errMsg is null.
                paramsObj.put("message", errMsg)
            }
            
            EventTracker.instance.trackEvent(name, paramsObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

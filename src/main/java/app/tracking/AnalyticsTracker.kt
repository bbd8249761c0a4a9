/*
 * Sends one event to the analytics SDK. The EventType value, such as "page_show", is the event
 * name, and the JSON object supplies the event's properties.
 */
package app.tracking

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException
import org.json.JSONObject

object AnalyticsTracker {

    @Throws(InvalidDataException::class)
    fun track2(context: Context, events: EventType, map: JSONObject) {
        SensorsDataAPI.sharedInstance(context).track(events.value, map)
    }

    enum class EventType(val value: String) {
        ACTIVE("active"),
        LAUNCH("launch"),
        CLICK("click"),
        PAGE_SHOW("page_show"),
        CARD_SHOW("card_show"), TASK("task"),
    }
}

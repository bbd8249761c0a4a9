/*
 * Sends a Firebase Analytics purchase event with currency fixed to USD, the transaction id, a
 * value parsed from the price string when one is given, and three item bundles. The bundles carry
 * the device id, the product id and the country code in their item category field. Any exception
 * is printed and the event is not sent.
 */
package app.support2

import android.os.Bundle
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 上报购买事件到 FirebaseAnalytics
 */
object PurchaseTracker {

    fun logPurchase(
        transactionId: String?,
        priceStr: String?,
        productId: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        try {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            // A null transaction id is sent as an empty string.
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId ?: "")

            if (!priceStr.isNullOrEmpty()) {
                val cleanPrice = priceStr.replace("$", "")
                params.putDouble(FirebaseAnalytics.Param.VALUE, cleanPrice.toDouble())
            }

            // 三个 item 字段
            val item1 = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, "userid")
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, DeviceUtils.getDeviceId(AppContextHolder.appContext))
            }
            val item2 = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, "offerid")
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productId ?: "")
            }
            val item3 = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, "country_zip_code")
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
                    CountryUtils.getCountryZipCode(AppContextHolder.appContext.resources))
            }

            params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item1, item2, item3))

            // Nothing is logged when no FirebaseAnalytics instance is passed.
            firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Hosts the slot screen by placing the fragment from SlotFragment.instance into the layout
 * container and keeping it in contentFragment. Its purchase callback starts the base activity's
 * billing flow, and the purchase result comes back through logPurchaseEvent to the same fragment.
 * onDestroy later removes it through that reference. Each resume reports a page-show event tagged
 * tiger_page.
 */
package com.lanravio.service.main.tiger

import android.content.Intent
import android.os.Bundle
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R
import app.dialog.SlotFragment
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import org.json.JSONObject
import app.tracking.EventTracker

class TigerActivity : BaseActivity() {
    /**
     * Stays null if SlotFragment.instance yields null, in which case no fragment is shown and
     * purchase results are dropped.
     */
    private var contentFragment: SlotFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ax)
        setStatusBarTheme(true)

        contentFragment = SlotFragment.instance
        contentFragment?.let {
            // Every offer the fragment asks to buy starts a coin-type billing flow with that
            // offer's offerIdForGp and iap values.
            it.purchaseHandler = { offer -> startBillingFlow(offer.offerIdForGp, "OFFER_TYPE_COINS", offer.iap) }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.iz, it)
                .commit()
        }
    }

    override fun onDestroy() {
        // Uses commitAllowingStateLoss because onDestroy can run after state has been saved, where
        // a plain commit would throw.
        contentFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        super.onDestroy()
    }

    /** A paid coin pack comes back with its receipt, which the slot screen sends to the backend. */
    override fun logPurchaseEvent(code: Int, data: Intent?, price: String?, orderId: String?, offerId: String?) {
        super.logPurchaseEvent(code, data, price, orderId, offerId)
        // A null Intent, or one lacking either the originalJson or the signature extra, is not
        // forwarded, though the base class has already logged it.
        if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
            contentFragment?.onPurchased(data, price)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any failure while building or sending the event is printed and swallowed, so
            // tracking never breaks the resume.
            val properties = JSONObject()
            properties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            properties.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            properties.put("page_url", "tiger_page")
            EventTracker.instance.trackPageShow(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

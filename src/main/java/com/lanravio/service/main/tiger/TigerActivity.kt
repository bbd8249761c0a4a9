package com.lanravio.service.main.tiger

import android.os.Bundle
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R
import app.dialog.SlotFragment
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import org.json.JSONObject
import app.tracking.EventTracker

/**
 * Hosts one SlotFragment, attached in onCreate and detached in onDestroy.
 */
class TigerActivity : BaseActivity() {
    private var contentFragment: SlotFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ax)
        setStatusBarTheme(true)

        // If SlotFragment.instance is null, nothing is attached, and onDestroy has nothing to
        // detach.
        contentFragment = SlotFragment.instance
        contentFragment?.let {
            supportFragmentManager
                ?.m()
                ?.q(R.id.iz, it)
                ?.k()
        }
    }

    override fun onDestroy() {
        // The reference attached in onCreate is passed back here, before super.onDestroy runs.
        contentFragment?.let {
            supportFragmentManager
                ?.m()
                ?.p(it)
                ?.k()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from building or sending the page-show event is printed and swallowed, so
        // it never leaves onResume.
        try {
            val obj = JSONObject()
            obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            obj.put("page_url", "tiger_page")
            EventTracker.instance.trackPageShow(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

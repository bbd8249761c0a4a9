package com.lanravio.service.main.sub

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanravio.service.AppConfigCache
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * The subscribe pop-up: the subscription offers of the settings, each bought through Play as
 * OFFER_TYPE_SUB; close leaves it.
 */
class SubActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub)
        findViewById<View>(R.id.sub_close).setOnClickListener { finish() }
        val offers = findViewById<LinearLayout>(R.id.sub_offers)
        AppConfigCache.instance.subscribeOffers?.forEach { offer ->
            val button = layoutInflater.inflate(R.layout.item_sub_offer, offers, false) as TextView
            button.text = offer.iap
            button.setOnClickListener { startBillingFlow(offer.offer_id, "OFFER_TYPE_SUB", offer.iap) }
            offers.addView(button)
        }
    }
}

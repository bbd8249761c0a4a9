package com.lanravio.service.watermark.vip

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.support2.SpUtils
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * The tag VIP: a Play subscription that unlocks the four locked watermark tags ("tagIsVIP") once
 * Play has it acknowledged.
 */
class TagVIPActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_vip)
        findViewById<Button>(R.id.btn_buy_tag_vip).setOnClickListener {
            startBillingFlow(PRODUCT_ID, "OFFER_TYPE_SUB", PRICE)
        }
    }

    override fun logPurchaseEvent(code: Int, data: Intent?, price: String?, orderId: String?, offerId: String?) {
        super.logPurchaseEvent(code, data, price, orderId, offerId)
        if (PRODUCT_ID == offerId) {
            SpUtils.put(this, "tagIsVIP", true)
            finish()
        }
    }

    companion object {
        const val PRODUCT_ID = "tag_vip"
        const val PRICE = "$4.99"
    }
}

package com.lanravio.service.watermark.store

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.support2.SpUtils
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.EventBus

/**
 * The tag coin store: the balance that exporting a watermark spends ("tagCoin"), and a pack of
 * tag coins bought through Play. The coins are added once Play has the purchase consumed.
 */
class TagStoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_store)
        showCoins()
        findViewById<Button>(R.id.btn_buy_tag_coins).setOnClickListener {
            startBillingFlow(PRODUCT_ID, "OFFER_TYPE_COINS", PRICE)
        }
    }

    private fun showCoins() {
        findViewById<TextView>(R.id.tv_tag_coins).text = (SpUtils.get(this, "tagCoin", 0) as Int).toString()
    }

    override fun logPurchaseEvent(code: Int, data: Intent?, price: String?, orderId: String?, offerId: String?) {
        super.logPurchaseEvent(code, data, price, orderId, offerId)
        if (PRODUCT_ID == offerId) {
            SpUtils.put(this, "tagCoin", (SpUtils.get(this, "tagCoin", 0) as Int) + COINS)
            EventBus.getDefault().post("refreshTagCoins")
            showCoins()
        }
    }

    companion object {
        const val PRODUCT_ID = "tag_coins_100"
        const val PRICE = "$0.99"
        const val COINS = 100
    }
}

package com.lanravio.service.main

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards.ui.CoinOfferAdapter
import app.support.DeviceUtils
import app.support.ToastUtils
import app.support2.ThreadUtils
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CoinOffer
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.entity.ChangeCoinEvent
import com.tikbooster.fans.follower.like.app.R
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * The coin store: the coin packs of the settings (GET v1/tab/coin/list), each bought through
 * Play. A bought pack is sent to the backend, which credits its coins; the new balance then
 * reaches every screen through ChangeCoinEvent.
 */
class CoinBuyActivity : BaseActivity(), CoinOfferAdapter.CoinOfferClickListener {

    private var adapter: CoinOfferAdapter? = null
    private var paymentRequest: PaymentRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_buy)
        findViewById<ImageView>(R.id.coin_buy_back).setOnClickListener { finish() }
        showBalance()

        adapter = CoinOfferAdapter(this)
        findViewById<RecyclerView>(R.id.coin_buy_list).apply {
            layoutManager = GridLayoutManager(this@CoinBuyActivity, 2)
            adapter = this@CoinBuyActivity.adapter
        }
        adapter?.setData(AppConfigCache.instance.coinOffers)
        RepositoryNewNew.getInstacne().getCoinBuyList(object : Observer<BaseBean<List<CoinOffer>>>() {
            override fun OnSuccess(bean: BaseBean<List<CoinOffer>>) {
                bean.data?.let {
                    AppConfigCache.instance.coinOffers = it
                    adapter?.setData(it)
                }
            }

            override fun OnFail(errorMsg: String) {
                ToastUtils.show(errorMsg)
            }

            override fun OnCompleted() {
            }

            override fun OnDisposable(d: Disposable) {
            }
        })
    }

    private fun showBalance() {
        findViewById<TextView>(R.id.coin_buy_balance).text = (AppConfigCache.instance.user?.coins ?: 0).toString()
    }

    override fun onCoinOfferClick(coinPrd: CoinOffer) {
        paymentRequest = PaymentRequest(DeviceUtils.getMetaData(this, "PAY_ENV"), coinPrd.offerId)
        startBillingFlow(coinPrd.offerIdForGP, "OFFER_TYPE_COINS", coinPrd.iap)
    }

    /**
     * A consumed coin pack is verified by the backend, which credits its coins; the settings are
     * then reloaded so the new balance shows.
     */
    override fun logPurchaseEvent(code: Int, data: Intent?, price: String?, orderId: String?, offerId: String?) {
        super.logPurchaseEvent(code, data, price, orderId, offerId)
        val request = paymentRequest
        if (data == null || !data.hasExtra("originalJson") || !data.hasExtra("signature") || request == null) {
            return
        }
        request.data = data.getStringExtra("originalJson")
        request.signature = data.getStringExtra("signature")
        RepositoryNewNew.getInstacne().googlePayCallBack(object : Observer<BaseBean<String>>() {
            override fun OnSuccess(bean: BaseBean<String>) {
                refreshCoins()
            }

            override fun OnFail(errorMsg: String) {
                ThreadUtils.runOnUiThread { ToastUtils.show(errorMsg) }
            }

            override fun OnCompleted() {
            }

            override fun OnDisposable(d: Disposable) {
            }
        }, request)
    }

    private fun refreshCoins() {
        RepositoryNewNew.getInstacne().getAppSetting(object : Observer<BaseBean<AppSettings>>() {
            override fun OnSuccess(bean: BaseBean<AppSettings>) {
                bean.data?.let {
                    AppConfigCache.instance.applySettings(it)
                    showBalance()
                    EventBus.getDefault().post(ChangeCoinEvent("coinChanged", it, false))
                }
            }

            override fun OnFail(errorMsg: String) {
            }

            override fun OnCompleted() {
            }

            override fun OnDisposable(d: Disposable) {
            }
        })
    }
}

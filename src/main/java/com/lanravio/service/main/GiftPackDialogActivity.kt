/*
 * Shows a gift-pack offer screen, built from a JSON goods list passed in the launching intent,
 * with an optional countdown and either a one-product or a two-product layout. onCreate reads the
 * extras, overwrites each good's display prices from the AppConfigCache maps and store SKU prices,
 * fills the views, and wires the buy, close and order buttons. A buy click builds an Offer from
 * the chosen good, finishes the screen and posts a "GoGiftBuy" string and an ItemClickNewEvent
 * over EventBus. This activity also subscribes to that string, so any open instance closes when a
 * purchase starts. The EventBus registration and the countdown timer are released in onDestroy.
 */
package com.lanravio.service.main

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support2.ThreadUtils
import app.support2.TimeFormatter
import app.tracking.EventTracker
import app.tracking.AnalyticsKeys
import com.lanravio.service.AppConfigCache
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.bean.reponse.GiftGood
import com.lanravio.service.data.bean.reponse.GiftGoodsList
import com.lanravio.service.data.bean.reponse.Offer
import com.lanravio.service.entity.ItemClickNewEvent
import com.lanravio.service.main.store.OrderListNewActivity
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tikbooster.fans.follower.like.app.R
import app.state.AppState
import org.json.JSONObject
import java.text.DecimalFormat

class GiftPackDialogActivity : BaseActivity() {



    /**
     * Parsed from the "goods_list" extra. It stays null when the extra is missing or empty, and
     * then none of the title, timer, price or buy views are filled; only the close and order
     * buttons get listeners.
     */
    private var giftGoodsList: GiftGoodsList? = null
    /**
     * Created only when the pack's limitTime is positive. onDestroy cancels and clears it so that
     * ticks stop writing to the views of a destroyed activity.
     */
    private var countDownTimer: CountDownTimer? = null
    private val gson = Gson()
    /**
     * Comes from the "type" extra and defaults to an empty string. It is read only by the
     * page-show event sent in onResume.
     */
    private var pageType:String = ""


    /**
     * The order of steps matters. Extras are parsed before anything reads giftGoodsList, and
     * config prices are merged into the goods before the price views are filled. Each buy listener
     * captures the good it was built for, and the close and order buttons are wired last, whether
     * or not any goods were parsed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad)
        setStatusBarTheme(false)
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        var intent = intent
        if (intent != null) {
            var bundle = intent.extras
            if (bundle != null) {
                // The default applies both when the key is absent and when it holds null, so the
                // !! never sees a null here.
                pageType = bundle.getString("type","")!!
                var messageJson = bundle.getString("goods_list")
                if (messageJson != null && messageJson.isNotEmpty()) {
                    // Parsing runs only for a non-empty extra. Otherwise giftGoodsList keeps its
                    // null value and the block below is skipped.
                    giftGoodsList =  gson.fromJson<GiftGoodsList>(messageJson, GiftGoodsList::class.java!!)
                }
                // An absent flag reads as false, so the order button stays visible unless the
                // caller asks to hide it.
                if (bundle.getBoolean("hideOrderButton")) {
                    val orderTv: TextView? = findViewById(R.id.order_tv)
                    orderTv?.setVisibility(View.GONE)
                }
            }
        }

        // Inside this block, it is the parsed pack. Nested let blocks below rebind it to a single
        // good, so the same name refers to different objects at different depths.
        giftGoodsList?.let {
            val giftTitle: TextView? = findViewById<TextView>(R.id.gift_title)
            giftTitle?.setText(it.title)

            // 处理倒计时
            if (it.limitTime > 0) {
                // The timer row is shown only for a positive limitTime. That value is used
                // directly as the CountDownTimer duration in milliseconds; for example, 90000
                // counts down from 90 seconds.
                val timerLayout: LinearLayout? = findViewById(R.id.timer_layout)
                timerLayout?.setVisibility(View.VISIBLE)

                val millisInFuture: Long = it.limitTime
                // Ticks are spaced 1001 ms apart rather than exactly one second.
                val countDownInterval: Long = 1000 + 1

                countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        ThreadUtils.runOnUiThread {
                            val dateStr: String? = TimeFormatter.formatTime(millisUntilFinished)
                            // The formatted remaining time is expected to split into exactly three
                            // fields, such as "01:05:09" into hours, minutes and seconds. Any
                            // other field count leaves the digits unchanged, and a null from the
                            // formatter throws at the !!.
                            val list: List<String> = dateStr!!.split(":")
                            if (list.isNotEmpty() && list.size == 3) {
                                val hTv: TextView? = findViewById(R.id.h_tv)
                                hTv?.setText(list[0])
                                val mTv: TextView? = findViewById(R.id.m_tv)
                                mTv?.setText(list[1])
                                val sTv: TextView? = findViewById(R.id.s_tv)
                                sTv?.setText(list[2])
                            }
                        }
                    }

                    // CountDownTimer's last onTick can fire with time still left, so the display
                    // is forced to 00:00:00 when the timer ends.
                    override fun onFinish() {
                        ThreadUtils.runOnUiThread {
                            val hTv: TextView? = findViewById(R.id.h_tv)
                            hTv?.setText("00")
                            val mTv: TextView? = findViewById(R.id.m_tv)
                            mTv?.setText("00")
                            val sTv: TextView? = findViewById(R.id.s_tv)
                            sTv?.setText("00")
                        }
                    }
                }
                countDownTimer?.start()
            } else {
                // A zero or negative limitTime hides the timer row, and no timer object is
                // created.
                val timerLayout: LinearLayout? = findViewById(R.id.timer_layout)
                timerLayout?.setVisibility(View.GONE)
            }

            // A null or empty goods list skips both the price merging and the layout filling.
            it.goodsList?.let { goods ->
                if (goods.isNotEmpty()) {
                    // pageMap is keyed by store product id (offerIdForGP). A non-empty value
                    // replaces the good's originPrice, which later replaces the iap text in the
                    // price view. Every entry is checked against every good, and null goods are
                    // skipped.
                    var pageMap = AppConfigCache.instance.pageMap
                    if (pageMap != null && pageMap.isNotEmpty()) {
                        for (entry in pageMap.entries) {
                            for (good in it.goodsList) {
                                if (good != null && good.offerIdForGP == entry.key) {
                                    var pageOffer = entry.value
                                    if (pageOffer != null && pageOffer.isNotEmpty()) {
                                        good.originPrice = entry.value
                                    }
                                }
                            }
                        }

                        // 显示划线前的价格
                        var skuDetails = AppConfigCache.instance.skuDetails
                        // This SKU pass is nested inside the pageMap check, so a good gets an
                        // oldPrice from skuDetails only when pageMap is non-empty. The
                        // struck-through price is the store price divided by discount percent. For
                        // example, 4990000 micros gives 4.99, and a discount of 50 gives 4.99 *
                        // 100 / 50 = 9.98.
                        if (skuDetails != null) {
                            if (skuDetails.isNotEmpty()) {
                                for (skuDetail in skuDetails) {
                                    for (good in it.goodsList) {
                                        // The discount > 0 check keeps the division below away
                                        // from zero. Goods whose id matches no SKU keep whatever
                                        // oldPrice they came with.
                                        if (good != null && good.discount > 0 && skuDetail != null && good.offerIdForGP == skuDetail.sku) {
                                            // A missing or zero micros price leaves oldPrice
                                            // untouched rather than producing a 0.00
                                            // strike-through.
                                            if ((skuDetail.priceAmountMicros ?: 0L) > 0) {
                                                val num:Double = (skuDetail.priceAmountMicros ?: 0L).toDouble() / 1000000.0
                                                val d:Double = num * 100.0 / good.discount
                                                // DecimalFormat built from a pattern uses the
                                                // default locale's symbols, so the decimal separator
                                                // follows the device locale. Two decimals are always
                                                // shown, as in 10 becoming "10.00".
                                                val mNumberFormat = DecimalFormat("0.00")
                                                // The formatted amount is appended to sessionToken
                                                // as a text prefix; no currency handling happens
                                                // here.
                                                good.oldPrice = AppConfigCache.instance.sessionToken + mNumberFormat.format(d)
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // Runs after the pageMap pass. When both maps hold a non-empty value for the
                    // same product id, the cacheMap value is the one that remains in originPrice.
                    var cacheMap = AppConfigCache.instance.cacheMap
                    if (cacheMap != null && cacheMap.isNotEmpty()) {
                        for (entry in cacheMap.entries) {
                            for (good in it.goodsList) {
                                if (good != null && good.offerIdForGP == entry.key) {
                                    var cacheOffer = entry.value
                                    if (cacheOffer != null && cacheOffer.isNotEmpty()) {
                                        good.originPrice = entry.value
                                    }
                                }
                            }
                        }

                        // 显示划线前的价格
                        var subSkuDetails = AppConfigCache.instance.subSkuDetails
                        // Uses the same formula as the skuDetails pass, so a SKU present in both
                        // lists ends with the subSkuDetails-derived oldPrice. This pass is
                        // likewise reached only when cacheMap is non-empty.
                        if (subSkuDetails != null) {
                            if (subSkuDetails.isNotEmpty()) {
                                for (subSkuDetail in subSkuDetails) {
                                    for (good in it.goodsList) {
                                        if (good != null && good.discount > 0 && subSkuDetail != null && good.offerIdForGP == subSkuDetail.sku) {
                                            if ((subSkuDetail.priceAmountMicros ?: 0L) > 0) {
                                                val num:Double = (subSkuDetail.priceAmountMicros ?: 0L).toDouble() / 1000000.0
                                                val d:Double = num * 100.0 / good.discount
                                                val mNumberFormat = DecimalFormat("0.00")
                                                good.oldPrice = AppConfigCache.instance.sessionToken + mNumberFormat.format(d)
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }


                // Exactly one good selects the single layout, and exactly two select the paired
                // layout. Any other size leaves both layouts at their layout-file visibility, and
                // no buy button gets a listener.
                if (it.goodsList != null && it.goodsList.size == 1) {
                    val oneLayout: FrameLayout? = findViewById(R.id.one_layout)
                    oneLayout?.setVisibility(View.VISIBLE)
                    val twoLayout: LinearLayout? = findViewById(R.id.two_layout)
                    twoLayout?.setVisibility(View.GONE)

                    // A null first element leaves the single layout visible but unfilled.
                    var good = it.goodsList[0]
                    good?.let {
                        val oneTitle: TextView? = findViewById(R.id.one_title)
                        oneTitle?.setText(it.title)
                        val originPriceTv: TextView? = findViewById(R.id.original_price_tv)
                        // The struck-through price starts as originIap and is replaced by the
                        // oldPrice computed above when that is non-empty.
                        originPriceTv?.setText(it.originIap)
                        it.oldPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                originPriceTv?.setText(good.oldPrice)
                            }
                        }
                        // OR-ing in the flag keeps any paint flags already set on the view while
                        // adding the strike-through.
                        originPriceTv?.setPaintFlags(originPriceTv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                        val priceTv: TextView? = findViewById(R.id.price_tv)
                        // The current price shows iap unless a config map supplied a non-empty
                        // originPrice.
                        priceTv?.setText(it.iap)
                        it.originPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                priceTv?.setText(good.originPrice)
                            }
                        }
                        val oneDesc: TextView? = findViewById(R.id.one_desc)
                        oneDesc?.setText(it.description)

                        val oneContainer: LinearLayout? = findViewById(R.id.goods_container)
                        // The single-product card lays each quantity row out horizontally; the
                        // two-product cards pass false and use vertical rows.
                        addGoodItems(it, true, oneContainer)

                        val oneBuy: TextView? = findViewById(R.id.one_buy)
                        oneBuy?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                AppState.clickState = 0
                                // These checks mutate the shared good before the Offer is built. A
                                // null originPrice becomes an empty string, and a missing oldPrice
                                // falls back to originIap, so the Offer always carries a
                                // strike-through value when originIap has one.
                                var originPrice: String? = good.originPrice
                                if (originPrice == null || originPrice.isEmpty()) {
                                    good.originPrice = ""
                                }
                                var oldPrice: String? = good.oldPrice
                                if (oldPrice == null || oldPrice.isEmpty()) {
                                    good.oldPrice = good.originIap
                                }
                                // Arguments are positional and must follow Offer's constructor
                                // order. The values not taken from the good are fixed constants in
                                // every buy path.
                                val offer = Offer(
                                    good.buyCoin,
                                    good.buyFollow,
                                    good.buyLike,
                                    good.buyView,
                                    good.buyComment,
                                    0,
                                    good.cycle,
                                    good.discount,
                                    good.iap,
                                    good.offerId,
                                    good.offerIdForGP,
                                    good.postTotal,
                                    good.type,
                                    0,
                                    good.originPrice,
                                    false,
                                    "TikTok",
                                    "",
                                    100,
                                    good.oldPrice,
                                    0
                                )
                                // Tracking runs on a background thread through ThreadUtils.execute
                                // so that building the payload does not hold up finishing the
                                // screen. Any exception is caught and printed, so a tracking
                                // failure never stops the purchase flow.
                                ThreadUtils.execute(object : Runnable{
                                    override fun run() {
                                        try {
                                            val eventProperties = JSONObject()
                                            eventProperties.put(AnalyticsKeys.elementTypeKey, "BUTTON")
                                            eventProperties.put(AnalyticsKeys.elementIdKey, good.offerId)
                                            eventProperties.put(AnalyticsKeys.elementNameKey, "BUY_GIFT_GOOD")
                                            eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                                            eventProperties.put(
                                                "deviceId",
                                                DeviceUtils.getDeviceId(AppContextHolder.appContext)
                                            )
                                            eventProperties.put("page_url", "gift_pack_page")
                                            eventProperties.put("task_name", "gift_good_click")
                                            eventProperties.put("offer_type", good.type)
                                            eventProperties.put("offer_id", good.offerId)
                                            var iap = good.iap
                                            if (iap != null && iap.isNotEmpty()) {
                                                val money = good.iap?.replace("$", "")?.toDouble()
                                                eventProperties.put("income",money)
                                            }
                                            EventTracker.instance.trackClick(eventProperties)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })

                                // finish() only schedules teardown, so this activity is still
                                // registered and its own stringEvent receives the "GoGiftBuy" post
                                // below.
                                finish()
                                overridePendingTransition(0, 0)

                                // With EventBus's default posting mode, subscribers run on this
                                // thread during post. The close signal therefore reaches other
                                // screens before the purchase event is posted.
                                EventBus.getDefault().post("GoGiftBuy")
                                // The purchase itself starts in whatever subscriber handles
                                // ItemClickNewEvent; this screen only hands over the Offer and its
                                // type.
                                var buyEvent = ItemClickNewEvent(offer, offer.type, null)
                                EventBus.getDefault().post(buyEvent)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        })
                    }
                } else if(it.goodsList != null && it.goodsList.size == 2) {
                    val oneLayout: FrameLayout? = findViewById(R.id.one_layout)
                    oneLayout?.setVisibility(View.GONE)
                    val twoLayout: LinearLayout? = findViewById(R.id.two_layout)
                    twoLayout?.setVisibility(View.VISIBLE)

                    // This follows the same steps as the single-good card. A null first element
                    // leaves the first card empty but still fills the second.
                    var goodFirst = it.goodsList[0]
                    goodFirst?.let {
                        val firstTitle: TextView? = findViewById(R.id.first_title)
                        firstTitle?.setText(it.title)
                        val originPriceTv: TextView? = findViewById(R.id.first_origin_price_tv)
                        originPriceTv?.setText(it.originIap)
                        it.oldPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                originPriceTv?.setText(goodFirst.oldPrice)
                            }
                        }
                        originPriceTv?.setPaintFlags(originPriceTv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                        val priceTv: TextView? = findViewById(R.id.first_price_tv)
                        priceTv?.setText(it.iap)
                        it.originPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                priceTv?.setText(goodFirst.originPrice)
                            }
                        }

                        val firstDesc: TextView? = findViewById(R.id.first_desc)
                        firstDesc?.setText(it.description)

                        val firstContainer: LinearLayout? = findViewById(R.id.first_container)
                        // false gives vertical quantity rows inside the narrower paired card.
                        addGoodItems(it, false, firstContainer)

                        val firstBuy: TextView? = findViewById(R.id.first_buy)
                        firstBuy?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                AppState.clickState = 0
                                // These checks mutate goodFirst before the Offer is built, in the
                                // same way as the single-good case, so that Offer's price fields
                                // are filled.
                                var originPrice: String? = goodFirst.originPrice
                                if (originPrice == null || originPrice.isEmpty()) {
                                    goodFirst.originPrice = ""
                                }
                                var oldPrice: String? = goodFirst.oldPrice
                                if (oldPrice == null || oldPrice.isEmpty()) {
                                    goodFirst.oldPrice = goodFirst.originIap
                                }
                                val offer = Offer(
                                    goodFirst.buyCoin,
                                    goodFirst.buyFollow,
                                    goodFirst.buyLike,
                                    goodFirst.buyView,
                                    goodFirst.buyComment,
                                    0,
                                    goodFirst.cycle,
                                    goodFirst.discount,
                                    goodFirst.iap,
                                    goodFirst.offerId,
                                    goodFirst.offerIdForGP,
                                    goodFirst.postTotal,
                                    goodFirst.type,
                                    0,
                                    goodFirst.originPrice,
                                    false,
                                    "TikTok",
                                    "",
                                    100,
                                    goodFirst.oldPrice,
                                    0
                                )
                                // The tracking payload matches the single-good one, keyed to
                                // goodFirst's offer id and type.
                                ThreadUtils.execute(object : Runnable{
                                    override fun run() {
                                        try {
                                            val eventProperties = JSONObject()
                                            eventProperties.put(AnalyticsKeys.elementTypeKey, "BUTTON")
                                            eventProperties.put(AnalyticsKeys.elementIdKey, goodFirst.offerId)
                                            eventProperties.put(AnalyticsKeys.elementNameKey, "BUY_GIFT_GOOD")
                                            eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                                            eventProperties.put(
                                                "deviceId",
                                                DeviceUtils.getDeviceId(AppContextHolder.appContext)
                                            )
                                            eventProperties.put("page_url", "gift_pack_page")
                                            eventProperties.put("task_name", "gift_good_click")
                                            eventProperties.put("offer_type", goodFirst.type)
                                            eventProperties.put("offer_id", goodFirst.offerId)
                                            var iap = goodFirst.iap
                                            if (iap != null && iap.isNotEmpty()) {
                                                val money = goodFirst.iap?.replace("$", "")?.toDouble()
                                                eventProperties.put("income",money)
                                            }
                                            EventTracker.instance.trackClick(eventProperties)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })

                                // The screen closes before the events are posted. The EventBus
                                // round trip then calls this activity's own stringEvent as well.
                                finish()
                                overridePendingTransition(0, 0)

                                EventBus.getDefault().post("GoGiftBuy")
                                var buyEvent = ItemClickNewEvent(offer, offer.type, null)
                                EventBus.getDefault().post(buyEvent)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        })
                    }

                    // The second card is filled independently, so a null second element leaves
                    // only that card empty.
                    var goodSecond = it.goodsList[1]
                    goodSecond?.let {
                        val secondTitle: TextView? = findViewById(R.id.second_title)
                        secondTitle?.setText(it.title)
                        val originPriceTv: TextView? = findViewById(R.id.second_origin_price_tv)
                        originPriceTv?.setText(it.originIap)
                        it.oldPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                originPriceTv?.setText(goodSecond.oldPrice)
                            }
                        }
                        originPriceTv?.setPaintFlags(originPriceTv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                        val priceTv: TextView? = findViewById(R.id.second_price_tv)
                        priceTv?.setText(it.iap)
                        it.originPrice?.let {
                            if (it != null && it.isNotEmpty()) {
                                priceTv?.setText(goodSecond.originPrice)
                            }
                        }

                        val twoDesc: TextView? = findViewById(R.id.second_desc)
                        twoDesc?.setText(it.description)

                        val secondContainer: LinearLayout? = findViewById(R.id.second_container)
                        addGoodItems(it, false, secondContainer)

                        val secondBuy: TextView? = findViewById(R.id.second_buy)
                        secondBuy?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                AppState.clickState = 0
                                // These checks mutate goodSecond in the same way as the other buy
                                // paths before its Offer is built.
                                var originPrice: String? = goodSecond.originPrice
                                if (originPrice == null || originPrice.isEmpty()) {
                                    goodSecond.originPrice = ""
                                }
                                var oldPrice: String? = goodSecond.oldPrice
                                if (oldPrice == null || oldPrice.isEmpty()) {
                                    goodSecond.oldPrice = goodSecond.originIap
                                }
                                val offer = Offer(
                                    goodSecond.buyCoin,
                                    goodSecond.buyFollow,
                                    goodSecond.buyLike,
                                    goodSecond.buyView,
                                    goodSecond.buyComment,
                                    0,
                                    goodSecond.cycle,
                                    goodSecond.discount,
                                    goodSecond.iap,
                                    goodSecond.offerId,
                                    goodSecond.offerIdForGP,
                                    goodSecond.postTotal,
                                    goodSecond.type,
                                    0,
                                    goodSecond.originPrice,
                                    false,
                                    "TikTok",
                                    "",
                                    100,
                                    goodSecond.oldPrice,
                                    0
                                )
                                // The same background tracking as the other buy paths, keyed to
                                // goodSecond.
                                ThreadUtils.execute(object : Runnable{
                                    override fun run() {
                                        try {
                                            val eventProperties = JSONObject()
                                            eventProperties.put(AnalyticsKeys.elementTypeKey, "BUTTON")
                                            eventProperties.put(AnalyticsKeys.elementIdKey, goodSecond.offerId)
                                            eventProperties.put(AnalyticsKeys.elementNameKey, "BUY_GIFT_GOOD")
                                            eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                                            eventProperties.put(
                                                "deviceId",
                                                DeviceUtils.getDeviceId(AppContextHolder.appContext)
                                            )
                                            eventProperties.put("page_url", "gift_pack_page")
                                            eventProperties.put("task_name", "gift_good_click")
                                            eventProperties.put("offer_type", goodSecond.type)
                                            eventProperties.put("offer_id", goodSecond.offerId)
                                            var iap = goodSecond.iap
                                            if (iap != null && iap.isNotEmpty()) {
                                                val money = goodSecond.iap?.replace("$", "")?.toDouble()
                                                eventProperties.put("income",money)
                                            }
                                            EventTracker.instance.trackClick(eventProperties)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })

                                // Closing and the event posts happen in the same order as the
                                // other two buy listeners.
                                finish()
                                overridePendingTransition(0, 0)

                                EventBus.getDefault().post("GoGiftBuy")
                                val buyEvent = ItemClickNewEvent(offer, offer.type, null)
                                EventBus.getDefault().post(buyEvent)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        })
                    }
                }
            }
        }

        // The close button logs a close event and finishes without any exit animation. It posts
        // nothing on EventBus, so other screens are not told of the dismissal.
        val closeIv: ImageView? = findViewById(R.id.close_iv)
        closeIv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                ThreadUtils.execute(object : Runnable{
                    override fun run() {
                        try {
                            val eventProperties = JSONObject()
                            eventProperties.put(AnalyticsKeys.elementTypeKey, "BUTTON")
                            eventProperties.put(AnalyticsKeys.elementIdKey, "CLOSE_GIFT_PACK_PAGE")
                            eventProperties.put(AnalyticsKeys.elementNameKey, "CLOSE_GIFT_PACK_PAGE")
                            eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                            eventProperties.put(
                                "deviceId",
                                DeviceUtils.getDeviceId(AppContextHolder.appContext)
                            )
                            eventProperties.put("page_url", "gift_pack_page")
                            eventProperties.put("task_name", "close_click")
                            EventTracker.instance.trackClick(eventProperties)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

                finish()
                overridePendingTransition(0, 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // The listener is attached even when hideOrderButton set the view to GONE; a GONE view
        // receives no clicks.
        val orderTv: TextView? = findViewById(R.id.order_tv)
        orderTv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                ThreadUtils.execute(object : Runnable{
                    override fun run() {
                        try {
                            val eventProperties = JSONObject()
                            eventProperties.put(AnalyticsKeys.elementTypeKey, "BUTTON")
                            eventProperties.put(AnalyticsKeys.elementIdKey, "ORDER_BUTTON")
                            eventProperties.put(AnalyticsKeys.elementNameKey, "OPEN_ORDER_PAGE")
                            eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                            eventProperties.put(
                                "deviceId",
                                DeviceUtils.getDeviceId(AppContextHolder.appContext)
                            )
                            eventProperties.put("page_url", "gift_pack_page")
                            eventProperties.put("task_name", "open_order")
                            EventTracker.instance.trackClick(eventProperties)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                // This screen is not finished here, so it is still showing when the user returns
                // from the order list, and onResume then logs another page view.
                openActivity(OrderListNewActivity::class.java)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

    }

    /**
     * The unregister call pairs with the registration in onCreate. Cancelling the timer stops
     * further onTick and onFinish callbacks after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Runs on every resume, including a return from the order list, so one display of this screen
     * can log several page-show events, each tagged with pageType.
     */
    override fun onResume() {
        super.onResume()
        ThreadUtils.execute(object : Runnable{
            override fun run() {
                try {
                    val eventProperties = JSONObject()
                    eventProperties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    eventProperties.put(
                        "deviceId",
                        DeviceUtils.getDeviceId(AppContextHolder.appContext)
                    )
                    eventProperties.put("page_url", "gift_pack_page")
                    eventProperties.put("type", pageType)
                    EventTracker.instance.trackPageShow(eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The default thread mode runs this on the posting thread. Every String posted on the bus
     * reaches this method, and only the exact value "GoGiftBuy" closes the screen; null and empty
     * strings are ignored.
     */
    @Subscribe
    fun stringEvent(event: String?) {
        if (event != null && event.isNotEmpty()) {
            if (event == "GoGiftBuy") {
                finish()
            }
        }
    }


    /**
     * Rebuilds the quantity rows for one good inside container. Rows are added in a fixed order
     * (followers, likes, views, comments, coins), and only for quantities above zero. isHorizontal
     * sets each row's inner orientation.
     */
    private fun addGoodItems(good: GiftGood?, isHorizontal: Boolean ,container: ViewGroup?) {
        // A null good returns before clearing, so whatever rows the container already held stay in
        // place.
        if (good == null) return

        // Clearing first means repeated calls for the same container replace the rows instead of
        // appending duplicates.
        container?.removeAllViews()

        // TikTok Followers
        if (good.buyFollow > 0) {
            // Inflating with a null parent drops the layout_* attributes of the row's root, and
            // addView then gives the row the container's default layout params.
            val itemView = LayoutInflater.from(this).inflate(R.layout.ej, null)

            val layout: LinearLayout? = (itemView?.findViewById(R.id.a5f))
            val icon = itemView.findViewById<ImageView>(R.id.st)
            val value = itemView.findViewById<TextView>(R.id.jo)
            val desc = itemView.findViewById<TextView>(R.id.tr)

            if (isHorizontal) {
                layout?.setOrientation(LinearLayout.HORIZONTAL)
            } else {
                layout?.setOrientation(LinearLayout.VERTICAL)
            }

            icon.setImageResource(R.drawable.t7)
            // The follower count is shown as given; unlike the rows below, it is never multiplied
            // for subscription goods.
            value.setText(good.buyFollow.toString())
            desc.setText("TikTok Followers")
            container?.addView(itemView)
        }

        // TikTok Likes
        if (good.buyLike > 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ej, null)

            val layout: LinearLayout? = (itemView?.findViewById(R.id.a5f))
            val icon = itemView.findViewById<ImageView>(R.id.st)
            val value = itemView.findViewById<TextView>(R.id.jo)
            val desc = itemView.findViewById<TextView>(R.id.tr)

            if (isHorizontal) {
                layout?.setOrientation(LinearLayout.HORIZONTAL)
            } else {
                layout?.setOrientation(LinearLayout.VERTICAL)
            }

            icon.setImageResource(R.drawable.t8)

            // For a type containing "subscribe" (a case-sensitive substring match) with a positive
            // postTotal, the shown count is per-post times posts. For example, buyLike 100 and
            // postTotal 5 give "500".
            if (good.type != null && good.type?.contains("subscribe")!! && good.postTotal > 0) {
                value.setText((good.buyLike * good.postTotal).toString())
            } else {
                value.setText(good.buyLike.toString())
            }
            desc.setText("TikTok Likes")
            container?.addView(itemView)
        }

        // TikTok Views
        if (good.buyView > 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ej, null)

            val layout: LinearLayout? = (itemView?.findViewById(R.id.a5f))
            val icon = itemView.findViewById<ImageView>(R.id.st)
            val value = itemView.findViewById<TextView>(R.id.jo)
            val desc = itemView.findViewById<TextView>(R.id.tr)

            if (isHorizontal) {
                layout?.setOrientation(LinearLayout.HORIZONTAL)
            } else {
                layout?.setOrientation(LinearLayout.VERTICAL)
            }

            icon.setImageResource(R.drawable.t9)

            // Views use the same subscription rule as likes. For example, buyView 1000 with
            // postTotal 3 shows "3000".
            if (good.type != null && good.type?.contains("subscribe")!! && good.postTotal > 0) {
                value.setText((good.buyView * good.postTotal).toString())
            } else {
                value.setText(good.buyView.toString())
            }
            desc.setText("TikTok Views")
            container?.addView(itemView)
        }

        // The comments row is added only for a positive count and uses the same per-post
        // multiplication as likes and views.
        if (good.buyComment > 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ej, null)

            val layout: LinearLayout? = (itemView?.findViewById(R.id.a5f))
            val icon = itemView.findViewById<ImageView>(R.id.st)
            val value = itemView.findViewById<TextView>(R.id.jo)
            val desc = itemView.findViewById<TextView>(R.id.tr)

            if (isHorizontal) {
                layout?.setOrientation(LinearLayout.HORIZONTAL)
            } else {
                layout?.setOrientation(LinearLayout.VERTICAL)
            }

            icon.setImageResource(R.drawable.l3)

            // A non-subscription type, or a postTotal of zero, shows the raw per-purchase comment
            // count.
            if (good.type != null && good.type?.contains("subscribe")!! && good.postTotal > 0) {
                value.setText((good.buyComment * good.postTotal).toString())
            } else {
                value.setText(good.buyComment.toString())
            }
            desc.setText("TikTok Comments")
            container?.addView(itemView)
        }

        // The coins row is added last, after all other quantity rows.
        if (good.buyCoin > 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ej, null)

            val layout: LinearLayout? = (itemView?.findViewById(R.id.a5f))
            val icon = itemView.findViewById<ImageView>(R.id.st)
            val value = itemView.findViewById<TextView>(R.id.jo)
            val desc = itemView.findViewById<TextView>(R.id.tr)

            if (isHorizontal) {
                layout?.setOrientation(LinearLayout.HORIZONTAL)
            } else {
                layout?.setOrientation(LinearLayout.VERTICAL)
            }

            icon.setImageResource(R.drawable.kr)

            // Coins are scaled by cycle rather than postTotal. For example, a subscription good
            // with buyCoin 200 and cycle 4 shows "800", while a cycle of zero shows the plain 200.
            if (good.type != null && good.type?.contains("subscribe")!! && good.cycle > 0) {
                value.setText((good.buyCoin * good.cycle).toString())
            } else {
                value.setText(good.buyCoin.toString())
            }
            desc.setText("Coins")
            container?.addView(itemView)
        }
    }























}

/*
 * Shows the detail and checkout screen for one growth offer and carries a purchase through to the
 * server. onCreate parses the offer and its group from JSON intent extras, filters and sorts the
 * group's same-type offers to find the next larger package as an optional upgrade, then fills the
 * count, price and target-input views. A tap on the buy row validates the entered username or post
 * link and branches on the selected offer: free offers go to getFree, offers with an empty iap
 * price go to buyWithCoin, and the rest build paymentRequest and start store billing. The billing
 * result returns through logPurchaseEvent, which completes paymentRequest and hands it to
 * notifyServer. Success on any path reloads settings through refreshAppSettings, whose observer
 * leads on to showPurchaseResult or the success dialog. selectedOffer is the shared state every
 * path and analytics event reads, and the upgrade buttons switch it between offer and addOffer.
 */
package com.lanravio.service.main.followers

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R as ServiceR
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.FeedTask
import com.lanravio.service.data.bean.reponse.Offer
import com.lanravio.service.data.bean.reponse.OffersNew
import com.lanravio.service.data.bean.request.BuyViewRequest
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.ins.Ins4Requests
import com.google.gson.Gson
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.support2.EventReporter
import app.support2.InstagramChecker
import app.support2.PurchaseTracker
import app.support2.ThreadUtils
import offers.GuideAdapter
import org.json.JSONException
import org.json.JSONObject
import app.rewards.ui.MediaAdapter
import io.reactivex.disposables.Disposable
import app.state.AppState
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsKeys
import app.tracking.EventTracker
import app.support.AppContextHolder
import app.support.ScreenUtils
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support.EmailValidator
import app.support2.SpUtils
import app.support.ToastUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Random

/**
 * Registers on the default EventBus in onCreate and unregisters in onDestroy, so billing outcomes
 * posted as strings reach purchaseCancelled only while the screen exists. It is its own click
 * listener for the back button and the buy row; every other button gets a lambda in onCreate.
 */
class BuyDetailActivity : BaseActivity(), View.OnClickListener {

    companion object

    /**
     * Target app name from the app_name extra, used in hints and labels and tested
     * case-insensitively for "instagram" to enable the post list and the username-to-URL rule.
     */
    private var appName: String? = null
    /**
     * The offer the screen was opened for, parsed from the item extra; it does not change
     * afterwards, and it is what the cancel button restores and what upgrade differences subtract
     * from.
     */
    var offer: Offer? = null
        private set
    /**
     * Next larger offer of the same kind found in offerList, or null; while null the upgrade row
     * stays hidden. The coin-priced branch of onCreate sets it back to null.
     */
    private var addOffer: Offer? = null
    /**
     * Offer the buy row charges for. It is set in onCreate once the price views are filled and
     * switched to addOffer or back to offer by the upgrade buttons; it stays null when offer could
     * not be parsed.
     */
    var selectedOffer: Offer? = null
        private set
    /**
     * Same-type offers from offerItem.newItems that pass the filter in onCreate, sorted ascending
     * by count with OfferComparator when the sort conditions hold; only read to find addOffer.
     */
    private var offerList: ArrayList<Offer>? = null
    private var itemJson: String? = null
    /**
     * The offer group, parsed from the offer_item extra; its type "follow" switches the input to a
     * username and skips the link-scheme check in onClick.
     */
    private var offerItem: OffersNew.OfferItem? = null
    private var offerItemJson: String? = null
    private var guideAdapter: GuideAdapter? = null
    private var introAdapter: GuideAdapter? = null
    /**
     * Built in onClick just before billing starts and completed with the store's originalJson and
     * signature in logPurchaseEvent; while it is null, logPurchaseEvent goes no further than the
     * base handling.
     */
    private var paymentRequest: PaymentRequest? = null
    private var mediaAdapter: MediaAdapter? = null
    private var introList: ArrayList<String>? = null
    private var gson: Gson? = null
    /**
     * Server-callback retries used for the current purchase; logPurchaseEvent resets it to 0, so
     * notifyServer calls the server at most twice per purchase.
     */
    private var retryCount = 0
    /**
     * Payment-failed popup, created on first use and reused for later failures.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Counts refreshAppSettings calls over the activity's life; nothing in this class resets it.
     */
    var settingRequestCount = 0
        private set
    /**
     * offerId of selectedOffer captured when billing starts; used as offer_id in the success event
     * and in both CALLBACK_END reports.
     */
    var purchaseOfferId: String = ""
        private set

    /**
     * Shows the subscription note only for types containing "subscribe", formatting R.string.rv
     * with originalPrice, or with iap when originalPrice is null or empty. For example, type
     * "subscribe_follow" with originalPrice "" and iap "$9.99" formats "$9.99". Called at startup
     * and again each time the upgrade buttons switch selectedOffer.
     */
    private fun updateSubDescription(offerType: String?, originalPrice: String?, iap: String?) {
        if (offerType != null && offerType.contains("subscribe")) {
            findViewById<RelativeLayout>(ServiceR.id.sub_description)?.visibility = View.VISIBLE
            if (originalPrice.isNullOrEmpty()) {
                findViewById<TextView>(ServiceR.id.sub_guide_tv)?.text = String.format(getString(R.string.rv), iap)
            } else {
                findViewById<TextView>(ServiceR.id.sub_guide_tv)?.text = String.format(getString(R.string.rv), originalPrice)
            }
        } else {
            findViewById<RelativeLayout>(ServiceR.id.sub_description)?.visibility = View.GONE
        }
    }

    /**
     * Spends coins on the selected offer: builds a Media for the target from link plus the current
     * session's user id, name, icon and follower count, then asks the server to deliver. The like
     * count is always sent as "0". OnFail is empty, so a failed coin purchase shows the user
     * nothing.
     */
    private fun buyWithCoin(link: String, offerId: String, source: String, channel: String) {
        val media = FeedTask.Media()
        media.setId(link)
        media.setPicture(instagramSession?.currentInsUserIcon)
        media.setUser_id(instagramSession?.currentInsId)
        media.setUser_name(instagramSession?.currentInsUserName)
        media.setFollowerCount(instagramSession?.currentInsUser?.getFollower_count()?.toString())
        media.setLikeCount("0")
        RepositoryNewNew.getInstacne().buyView(object : Observer<BaseBean<String>>() {
            override fun OnSuccess(bean: BaseBean<String>?) {
                // The cached purchase state is cleared only after the server accepts, as
                // notifyServer does for paid purchases; the analytics step sits in a try so a JSON
                // failure cannot stop the reload below.
                AppConfigCache.instance.purchaseCache = null
                try {
                    val obj = JSONObject()
                    obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                    obj.put("prd_type", selectedOffer?.type)
                    obj.put("buy_type", "coin")
                    obj.put("offer_id", selectedOffer?.offerId)
                    obj.put("buy_result", "coin_buy_success")
                    EventTracker.instance.trackEvent(AnalyticsEvent.BUY_SUCCESS, obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When limitTime is 0 or less, reviews are turned off and "needShowBigSale" is
                // posted on the default bus; a positive limitTime skips both. notifyServer and the
                // unchanged-email case of showPurchaseResult apply the same rule.
                if (selectedOffer != null && selectedOffer!!.limitTime <= 0L) {
                    AppConfigCache.instance.reviewEnabled = false
                    EventBus.getDefault().post("needShowBigSale")
                }
                // Coin purchases reload settings without asking for an email.
                refreshAppSettings(false, false)
            }

            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable) {}

            override fun OnFail(errorMsg: String) {}
        }, offerId, source, channel, media)
    }

    /**
     * Inflates one row of the details list for a single product kind. Subscription types other
     * than "iap_subscribe" also show a total, per-day rows multiplying count by cycle and per-post
     * rows multiplying count by postTotal. Other types hide the total, cycle and post views. The
     * bonus tag shows the extra granted by vipDiscount.
     */
    private fun createDetailItem(title: String, count: Int, type: String, cycle: Int, vipDiscount: Int, postTotal: Int): View {
        val view = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.hp, null, false)
        val container = view.findViewById<LinearLayout>(R.id.a0p)
        val titleTv = view.findViewById<TextView>(R.id.kx)
        val countTv = view.findViewById<TextView>(R.id.kv)
        val cycleIv = view.findViewById<ImageView>(R.id.kz)
        val cycleTv = view.findViewById<TextView>(R.id.kw)
        val bonusTv = view.findViewById<TextView>(R.id.alj)
        // Adds 10dp of top spacing so stacked rows in details_container stay apart.
        container.setPadding(0, ScreenUtils.dp2px(10.0f), 0, 0)
        val totalLayout = view.findViewById<LinearLayout>(R.id.acc)
        val totalTv = view.findViewById<TextView>(R.id.acd)
        val postsLayout = view.findViewById<RelativeLayout>(R.id.am4)
        val postsTv = view.findViewById<TextView>(R.id.am7)
        if (type.contains("subscribe") && type != "iap_subscribe") {
            totalLayout.visibility = View.VISIBLE
            // Since && binds tighter than ||, this is the per-day branch when the type names none
            // of like, view or comment, or when the title does not start with "Hight"; the "Coins"
            // row therefore always takes it. Example: count 100 and cycle 7 give "7days" and a
            // total of "700 Followers".
            if (!type.contains("like") && !type.contains("view") && !type.contains("comment")
                || !title.startsWith("Hight")) {
                postsLayout.visibility = View.GONE
                cycleIv.visibility = View.VISIBLE
                cycleTv.text = cycle.toString() + "days"
                val total = count * cycle
                if (title.contains("Coins")) {
                    totalTv.text = "$total Coins"
                } else {
                    totalTv.text = "$total Followers"
                }
            } else {
                // Per-post branch: count 50 with postTotal 10 gives "10 posts", "/New Post" and a
                // total of 500, labelled by the first of like, view or comment found in the type,
                // not by the row title.
                postsLayout.visibility = View.VISIBLE
                postsTv.text = "$postTotal posts"
                cycleIv.visibility = View.GONE
                cycleTv.text = "/New Post"
                val total = count * postTotal
                if (type.contains("like")) {
                    totalTv.text = "$total Likes"
                } else if (type.contains("view")) {
                    totalTv.text = "$total Views"
                } else if (type.contains("comment")) {
                    totalTv.text = "$total Comments"
                }
            }
            cycleTv.visibility = View.VISIBLE
        } else {
            // Non-subscription and "iap_subscribe" rows show only the title, the count and
            // possibly the bonus tag.
            postsLayout.visibility = View.GONE
            totalLayout.visibility = View.GONE
            cycleIv.visibility = View.GONE
            cycleTv.visibility = View.GONE
            if (type == "iap_subscribe") {
                cycleTv.visibility = View.GONE
                cycleTv.text = "/week"
            }
        }
        titleTv.text = title
        countTv.text = "+$count"
        // Bonus appears only for plain offers whose vipDiscount is below 100: vipDiscount 80 with
        // count 500 gives 500 * 20 / 100 = "+100". The division is integer, so count 7 with
        // vipDiscount 90 gives "+0". Limit and subscription types never show it.
        if (vipDiscount < 100 && !type.contains("limit") && !type.contains("subscribe")) {
            bonusTv.visibility = View.VISIBLE
            bonusTv.text = "+" + count * (100 - vipDiscount) / 100
        } else {
            bonusTv.visibility = View.GONE
        }
        return view
    }

    /**
     * Claims the free offer for the target in link, sending a Media built like buyWithCoin's plus
     * the current session id. The offerId parameter is not part of the request. The outcome is
     * recorded as a GET_FREE event with result FAIL or SUCCESS.
     */
    private fun getFree(link: String, offerId: String, source: String, channel: String) {
        val media = FeedTask.Media()
        media.setId(link)
        media.setPicture(instagramSession?.currentInsUserIcon)
        media.setUser_id(instagramSession?.currentInsId)
        media.setUser_name(instagramSession?.currentInsUserName)
        media.setFollowerCount(instagramSession?.currentInsUser?.getFollower_count()?.toString())
        media.setLikeCount("0")
        RepositoryNewNew.getInstacne().getFreeViews(object : Observer<BaseBean<String>>() {
            // Failure shows the user nothing; only the analytics event is sent, on a ThreadUtils
            // worker.
            override fun OnFail(errorMsg: String) {
                ThreadUtils.execute {
                    try {
                        val obj = JSONObject()
                        obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                        obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                        obj.put("result", "FAIL")
                        obj.put("pk", instagramSession?.currentInsId)
                        EventTracker.instance.trackEvent(AnalyticsEvent.GET_FREE, obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun OnSuccess(bean: BaseBean<String>?) {
                // Blocks a second free claim and marks the user as no longer new in the cached
                // settings. appSettings must already be loaded, because the !! throws when it is
                // null.
                AppState.canGetFree = false
                val settings = AppConfigCache.instance.appSettings!!
                settings.user.is_new = false
                // showResult true with askEmail false, so the success dialog follows once the
                // reload completes.
                refreshAppSettings(false, true)
                // After animationDelay seconds (3 gives 3000 ms) sets followersUpCount to a random
                // 5 to 10, since nextInt(6) returns 0 to 5, then posts "accountUP" on the default
                // bus.
                ThreadUtils.postDelayed({
                    AppState.followersUpCount = Random().nextInt(6) + 5
                    EventBus.getDefault().post("accountUP")
                }, AppConfigCache.instance.animationDelay * 1000L)
                ThreadUtils.execute {
                    try {
                        val obj = JSONObject()
                        obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                        obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                        obj.put("result", "SUCCESS")
                        obj.put("pk", instagramSession?.currentInsId)
                        EventTracker.instance.trackEvent(AnalyticsEvent.GET_FREE, obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable) {}
        }, source, channel, media, instagramSession?.currentInsId)
    }

    /**
     * AppSettingsObserver applies the reloaded settings, posts the coin change (showResult asks the
     * main tab to refresh) and then shows the result: the email prompt when askEmail and no email is
     * bound, else the success dialog. A failed reload is retried while settingRequestCount is at
     * most 2.
     */
    fun refreshAppSettings(askEmail: Boolean, showResult: Boolean) {
        // Incremented before the request so the observer's retry check counts this attempt.
        settingRequestCount++
        RepositoryNewNew.getInstacne().getAppSetting(AppSettingsObserver(showResult, this, askEmail))
    }

    /**
     * Sends a click event for the upgrade and cancel buttons, describing selectedOffer as it is
     * after the switch. income strips "$" and parses the rest, so "$4.99" gives 4.99; a price that
     * still does not parse throws NumberFormatException, which the catch swallows, and the event
     * is not sent. Runs on a worker thread.
     */
    private fun trackOfferButton(eventName: String) {
        try {
            val obj = JSONObject()
            obj.put(AnalyticsKeys.elementType, "BUTTON")
            obj.put(AnalyticsKeys.elementContent, selectedOffer?.offerId)
            obj.put(AnalyticsKeys.elementName, eventName)
            obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            obj.put("offerId", selectedOffer?.offerId)
            obj.put("discount", selectedOffer?.discount)
            if (!selectedOffer?.iap.isNullOrEmpty()) {
                obj.put("income", selectedOffer?.iap?.replace("\$", "")?.toDouble() ?: 0.0)
            }
            EventTracker.instance.trackClick(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the completed paymentRequest to the server's store callback. The caller must reset
     * retryCount first: one failure re-sends the same request, and a second shows the
     * payment-failed popup and reports CALLBACK_END with code -1000 and the error text.
     */
    private fun notifyServer(offerIdForGp: String, currency: String?, priceValue: String, offerId: String) {
        RepositoryNewNew.getInstacne().googlePayCallBack(object : Observer<BaseBean<String>>() {
            override fun OnFail(errorMsg: String) {
                if (retryCount < 1) {
                    retryCount++
                    notifyServer(offerIdForGp, currency, priceValue, offerId)
                } else {
                    showPayFailedPopup()
                    EventReporter.reportEvent(AnalyticsEvent.CALLBACK_END, purchaseOfferId, true, -1000, errorMsg)
                }
            }

            // Success clears purchaseCache, logs BUY_SUCCESS, reports CALLBACK_END, records the
            // purchase with PurchaseTracker, applies the limitTime rule and reloads settings.
            override fun OnSuccess(bean: BaseBean<String>?) {
                AppConfigCache.instance.purchaseCache = null
                try {
                    val obj = JSONObject()
                    obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    obj.put("deviceId", DeviceUtils.getDeviceId(this@BuyDetailActivity))
                    obj.put("prd_type", selectedOffer?.type)
                    obj.put("offer_id", purchaseOfferId)
                    obj.put("offerIdForGp", offerIdForGp)
                    obj.put("buy_result", "SUCCESS")
                    // income is null when iap is null; JSONObject.put with a null value removes
                    // the key, so the event then carries no income.
                    val income: Double? = selectedOffer?.iap?.replace("\$", "")?.toDouble()
                    obj.put("income", income)
                    EventTracker.instance.trackEvent(AnalyticsEvent.BUY_SUCCESS, obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventReporter.reportEvent(AnalyticsEvent.CALLBACK_END, purchaseOfferId, false, 0, null)
                PurchaseTracker.logPurchase(currency, priceValue, offerId, firebaseAnalytics)
                if (selectedOffer != null && selectedOffer!!.limitTime <= 0L) {
                    AppConfigCache.instance.reviewEnabled = false
                    EventBus.getDefault().post("needShowBigSale")
                }
                // Of the three purchase paths in this class, only this one passes askEmail true,
                // so only a paid purchase can lead to the email prompt.
                refreshAppSettings(true, true)
            }

            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable) {}
        }, paymentRequest)
    }

    /**
     * Switches the target input to the post list: shows the list and its toggle, hides link entry,
     * relabels the prompt and hands the media to mediaAdapter with null entries dropped. Reached
     * from the cached list or after Ins4Requests loads posts.
     */
    private fun showInsPosts(list: List<FeedTask.Media?>) {
        findViewById<RelativeLayout>(ServiceR.id.toggle_post_layout)?.visibility = View.VISIBLE
        findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.visibility = View.VISIBLE
        findViewById<View>(ServiceR.id.ins_post_line)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.GONE
        findViewById<ImageView>(ServiceR.id.toggle_iv)?.visibility = View.VISIBLE
        findViewById<TextView>(ServiceR.id.enter_info_tv)?.text = "Or Enter Your $appName Post Link"
        mediaAdapter?.setData(list.filterNotNull())
    }

    /**
     * Shows the payment-failed popup over a dimmed window, anchored to title_tv. The view and its
     * close button are set up on first use; closing restores the window alpha.
     */
    private fun showPayFailedPopup() {
        if (popupWindow == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.b9, null)
            popupWindow = PopupWindow(view, -1, -1, true)
            popupWindow!!.isOutsideTouchable = false
            popupWindow!!.isClippingEnabled = false
            view.setBackgroundDrawable(null)
            view.findViewById<View>(R.id.a6h).setOnClickListener {
                restoreWindowAlpha()
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }
        }
        // Set on every call so that any dismissal, not only the close button, undoes dimWindow.
        popupWindow!!.setOnDismissListener { restoreWindowAlpha() }
        // Skipping when already showing keeps dimWindow from running twice for one popup.
        if (!popupWindow!!.isShowing) {
            dimWindow()
            popupWindow!!.showAtLocation(findViewById<TextView>(ServiceR.id.title_tv), 17, 0, 0)
        }
    }

    /**
     * Non-cancelable dialog whose confirm button dismisses it and finishes the activity, so the
     * flow ends by leaving this screen.
     */
    fun showSuccessDialog(type: Int) {
        val dialog = Dialog(this)
        val dialogWindow = dialog.window!!
        dialogWindow.decorView.setBackgroundColor(0)
        val attributes = dialogWindow.attributes
        attributes.width = -1
        attributes.height = -2
        dialogWindow.attributes = attributes
        val view = LayoutInflater.from(this).inflate(R.layout.j2, null)
        val iconIv = view.findViewById<View>(R.id.gk) as SimpleDraweeView
        view.findViewById<View>(R.id.g4).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setContentView(view, ViewGroup.LayoutParams(-1, -2))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Final step of a purchase: when askEmail is set and no email is bound, shows the full-screen
     * email dialog; otherwise shows the success dialog at once.
     */
    fun showPurchaseResult(type: Int, askEmail: Boolean) {
        if (!isEmailBound() && askEmail) {
            val dialog = Dialog(this)
            val dialogWindow = dialog.window!!
            dialogWindow.decorView.setBackgroundColor(0)
            val attributes = dialogWindow.attributes
            attributes.width = -1
            attributes.height = -1
            dialogWindow.attributes = attributes
            val view = LayoutInflater.from(this).inflate(R.layout.ba, null)
            val iconIv = view.findViewById<View>(R.id.gk) as SimpleDraweeView
            val emailEt = view.findViewById<View>(R.id.mn) as EditText
            val savedEmail = SpUtils.getString(AppContextHolder.appContext, "SP_USER_EMAIL", "")
            // The saved email is offered only when prefillEmail is on and it is non-empty; the
            // cursor goes to its end.
            if (AppConfigCache.instance.prefillEmail && !TextUtils.isEmpty(savedEmail)) {
                emailEt.setText(savedEmail)
                emailEt.setSelection(emailEt.text.length, emailEt.text.length)
            }
            view.findViewById<View>(R.id.fv).setOnClickListener {
                // Repeated quick taps return before any work, so one tap cannot start two bind
                // calls.
                if (ScreenUtils.isFastClick()) {
                    return@setOnClickListener
                }
                val emailStr = emailEt.text.toString()
                // A new valid email is bound on a worker thread, and the bind observer shows the
                // success dialog. An email equal to the saved one skips the bind and only applies
                // the limitTime big-sale rule. Either way this dialog closes.
                if (!TextUtils.isEmpty(emailStr) && EmailValidator.isValid(emailStr)) {
                    if (emailStr != savedEmail) {
                        ThreadUtils.execute { bindEmail(emailStr) }
                    } else {
                        if (offer != null && offer!!.limitTime <= 0L) {
                            AppConfigCache.instance.reviewEnabled = false
                            EventBus.getDefault().post("needShowBigSale")
                        }
                    }
                    dialog.dismiss()
                } else {
                    // Empty or invalid input keeps the dialog open and shows a toast.
                    ToastUtils.show(getString(R.string.e7))
                }
                // Runs for every tap that passes the fast-click guard, valid or not, and records
                // the typed text in the email field of the event.
                ThreadUtils.execute {
                    try {
                        val obj = JSONObject()
                        obj.put(AnalyticsKeys.elementType, "BUTTON")
                        obj.put(AnalyticsKeys.elementContent, "BIND_EMAIL_CONFIRM")
                        obj.put(AnalyticsKeys.elementName, "BIND_EMAIL")
                        obj.put("page_url", "buy_detail_page")
                        obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                        obj.put("deviceId", DeviceUtils.getDeviceId(this))
                        obj.put("email", emailStr)
                        EventTracker.instance.trackClick(obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            dialog.setContentView(view, ViewGroup.LayoutParams(-1, -1))
            // The reload that leads here is asynchronous, so the activity may already be
            // finishing; the dialog is shown only while it is alive.
            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }
            return
        }
        showSuccessDialog(3)
    }

    /**
     * EmailBindObserver saves the bound email and shows the success dialog; on a failure it hides
     * the big sale when the opened offer has no time limit.
     */
    private fun bindEmail(emailStr: String) {
        RepositoryNewNew.getInstacne().bindEmail(EmailBindObserver(emailStr, this), emailStr)
    }

    /**
     * Non-cancelable full-screen error dialog whose confirm button closes both the dialog and the
     * activity.
     */
    private fun showErrorDialog() {
        val dialog = Dialog(this)
        val dialogWindow = dialog.window!!
        dialogWindow.decorView.setBackgroundColor(0)
        val attributes = dialogWindow.attributes
        attributes.width = -1
        attributes.height = -1
        dialogWindow.attributes = attributes
        val view = LayoutInflater.from(this).inflate(R.layout.b5, null)
        view.findViewById<View>(R.id.fv).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setContentView(view, ViewGroup.LayoutParams(-1, -1))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Billing result hook. After the base handling, on the UI thread, a result carrying
     * originalJson and signature completes paymentRequest and starts the server callback, then
     * logs GOOGLE_PAY_STATUS. The store product id is passed as both offerIdForGp and offerId to
     * notifyServer. Results missing either extra, or arriving before onClick built paymentRequest,
     * stop after the base call.
     */
    override fun logPurchaseEvent(resultCode: Int, intent: Intent?, priceValue: String, currency: String?, offerId: String) {
        super.logPurchaseEvent(resultCode, intent, priceValue, currency, offerId)
        ThreadUtils.runOnUiThread {
            if (intent != null && intent.hasExtra("originalJson") && intent.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest?.setData(intent.getStringExtra("originalJson"))
                    paymentRequest?.setSignature(intent.getStringExtra("signature"))
                    // Reset for each purchase so the new callback gets its one retry.
                    retryCount = 0
                    EventReporter.reportEvent(AnalyticsEvent.CALLBACK_START, offerId, false, 0, null)
                    notifyServer(offerId, currency, priceValue, offerId)
                    try {
                        val obj = JSONObject()
                        obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                        obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                        obj.put("offerId", selectedOffer?.offerId)
                        obj.put("offerIdForGp", offerId)
                        obj.put("pay_result", "GOOGLE_PAY_SUCCESS")
                        if (!selectedOffer?.iap.isNullOrEmpty()) {
                            obj.put("income", selectedOffer?.iap?.replace("\$", "")?.toDouble() ?: 0.0)
                        }
                        EventTracker.instance.trackEvent(AnalyticsEvent.GOOGLE_PAY_STATUS, obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles the back button and the buy row. For the buy row it resolves the target string,
     * validates it, then picks one of three purchase paths from selectedOffer: type "free", an
     * empty iap, or store billing.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == ServiceR.id.back_ib) {
            finish()
        } else if (viewId == ServiceR.id.buy_layout) {
            // Typed text is the default target: a username for follow offers, a post link for the
            // others.
            var link = findViewById<EditText>(ServiceR.id.enter_et).text.toString()
            if (offerItem?.type != "follow") {
                if (appName?.contains("instagram", true) == true) {
                    // A post picked from the list takes the place of a typed link
                    if (findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility == View.GONE
                        && InstagramChecker.isInstagramInstalled() && instagramSession.hasAccessCookie()) {
                        // When no post is selected this is an empty string, which the empty-target
                        // check below rejects.
                        link = mediaAdapter?.getSelectedMedia()?.id ?: ""
                    }
                }
            }
            if (offerItem?.type == "follow") {
                if (appName?.contains("instagram", true) == true && link.isNotEmpty()) {
                    link = "https://www.instagram.com/$link"
                }
            }
            // Empty target: scrolls to the top, shows R.string.ap and buys nothing.
            if (link.isEmpty()) {
                findViewById<ScrollView>(ServiceR.id.scroll_view)?.scrollTo(0, 0)
                ToastUtils.showLong(getString(R.string.ap))
                return
            }
            if (offerItem?.type != "follow" && !link.startsWith("http://", true)
                && !link.startsWith("https://", true)) {
                findViewById<ScrollView>(ServiceR.id.scroll_view)?.scrollTo(0, 0)
                ToastUtils.showLong(getString(R.string.vc))
                return
            }
            // A null selectedOffer reads as type "", falls through the free and coin tests and
            // reaches the store path, where a null offerIdForGP starts nothing.
            val type = selectedOffer?.type ?: ""
            // Free path: sends the claim and a click event that records the target as username,
            // then returns before any billing state is touched.
            if (type == "free") {
                getFree(link, selectedOffer?.offerId ?: "", "instagram_follow", "TikTok_Popular")
                try {
                    val obj = JSONObject()
                    obj.put(AnalyticsKeys.elementType, "BUTTON")
                    obj.put(AnalyticsKeys.elementContent, selectedOffer?.offerId)
                    obj.put(AnalyticsKeys.elementName, "GOODS_BUY_BTN_CLICK")
                    obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                    obj.put("offerId", selectedOffer?.offerId)
                    obj.put("type", "free")
                    obj.put("username", link)
                    EventTracker.instance.trackClick(obj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            // Offers without an in-app price are paid with coins
            if (selectedOffer?.iap?.isEmpty() == true) {
                // Coin path: no paymentRequest and no progress overlay; the outcome arrives only
                // through buyWithCoin's observer.
                buyWithCoin(link, selectedOffer?.offerId ?: "", "tiktok_app", "TikTok_Popular")
                return
            }
            val offerType = selectedOffer?.type
            val offerIdForGP = selectedOffer?.offerIdForGP
            val offerId = selectedOffer?.offerId
            val price = selectedOffer?.iap
            // Captured before billing so the later server-callback reports name this offer.
            purchaseOfferId = selectedOffer?.offerId ?: ""
            // Media for the payment request carries only the target, and follow offers also put it
            // in the user name field; unlike the coin and free paths, no session user data is
            // attached.
            val media = FeedTask.Media()
            media.setId(link)
            if (offerItem?.type == "follow") {
                media.setUser_name(link)
            }
            val request = BuyViewRequest(offerId, "tiktok_app", "TikTok_Popular", media, "")
            paymentRequest = PaymentRequest(DeviceUtils.getMetaData(this, "PAY_ENV"), offerId, request)
            // Billing starts only when the offer has a store product id. The progress overlay
            // shown here is hidden by purchaseCancelled on a cancelled or unavailable purchase.
            if (!offerIdForGP.isNullOrBlank()) {
                ThreadUtils.runOnUiThread {
                    findViewById<FrameLayout>(ServiceR.id.progress_bar_layout)?.visibility = View.VISIBLE
                }
                // Types containing "subscribe" use the subscription billing kind, everything else
                // the one-time kind; the iap price is passed along with it.
                if (offerType != null && offerType.contains("subscribe")) {
                    startBillingFlow(offerIdForGP, "OFFER_TYPE_SUB", price)
                } else {
                    startBillingFlow(offerIdForGP, "OFFER_TYPE_FOLLOWER_LIKE", price)
                }
                try {
                    val obj = JSONObject()
                    obj.put(AnalyticsKeys.elementType, "BUTTON")
                    obj.put(AnalyticsKeys.elementContent, offerId)
                    obj.put(AnalyticsKeys.elementName, "GOODS_BUY_BTN_CLICK")
                    obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                    obj.put("offerId", offerId)
                    obj.put("discount", selectedOffer?.discount)
                    if (!selectedOffer?.iap.isNullOrEmpty()) {
                        obj.put("income", selectedOffer?.iap?.replace("\$", "")?.toDouble() ?: 0.0)
                    }
                    EventTracker.instance.trackClick(obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the screen from the intent extras in a fixed order: parse and filter offers, find
     * addOffer, fill count and price views, set up the upgrade row, then the target input.
     * addOffer must be settled before the upgrade row is drawn, which is why the coin branch
     * clears it before that step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarThemeWithColor(false, "#788AF7")
        setContentView(R.layout.a6)
        // The guard keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        gson = Gson()
        // Records the coin count and level as they are when the screen opens, 0 when not loaded.
        AppConfigCache.instance.previousCoins = AppConfigCache.instance.user?.coins ?: 0
        AppConfigCache.instance.previousLevel = AppConfigCache.instance.appSettings?.level ?: 0
        findViewById<ImageButton>(ServiceR.id.back_ib)?.setOnClickListener(this)
        findViewById<RelativeLayout>(ServiceR.id.buy_layout)?.setOnClickListener(this)
        guideAdapter = GuideAdapter(this, true)
        findViewById<RecyclerView>(ServiceR.id.guide_rv)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ServiceR.id.guide_rv)?.adapter = guideAdapter
        introAdapter = GuideAdapter(this, false)
        findViewById<RecyclerView>(ServiceR.id.intro_rv)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ServiceR.id.intro_rv)?.adapter = introAdapter
        // Without extras no offer is shown and selectedOffer stays null.
        val extras = intent?.extras
        if (extras != null) {
            introList = extras.getStringArrayList("intro_list")
            appName = extras.getString("app_name")
            try {
                itemJson = extras.getString("item")
                // A parse failure in either JSON string jumps to the catch below, leaving later
                // steps with whatever was parsed before it.
                offer = gson?.fromJson(itemJson, Offer::class.java)
                offerItemJson = extras.getString("offer_item")
                offerItem = gson?.fromJson(offerItemJson, OffersNew.OfferItem::class.java)
                // A fresh empty list even when newItems is empty, so the later isNullOrEmpty tests
                // see it as empty.
                offerList = ArrayList()
                if (!offerItem?.newItems.isNullOrEmpty()) {
                    for (item in offerItem?.newItems!!) {
                        // Candidates must share offer's type exactly. Items with no iap, or whose
                        // type contains package, subscribe, limit or free, are dropped unless the
                        // opened offer is "iap_subscribe" and its id is non-null and lacks
                        // "package"; in that case they are kept.
                        if (item != null && item.type != null && offer?.type == item.type) {
                            if (item.iap.isNullOrEmpty() || item.type.contains("package")
                                || item.type.contains("subscribe") || item.type.contains("limit")
                                || item.type.contains("free")) {
                                if (offer?.type != "iap_subscribe") {
                                    continue
                                }
                                val offerId = offer?.offerId
                                if (offerId == null || offerId.contains("package")) {
                                    continue
                                }
                            }
                            offerList?.add(item)
                        }
                    }
                }
                // Sorts only for a paid offer with limitTime 0 and no "subscribe" in its type, or
                // for an "iap_subscribe" offer whose id lacks "package"; nearly the same test
                // gates the upgrade lookup below.
                if ((!offerList.isNullOrEmpty() && offer != null && (offer?.type ?: "") != "free"
                            && !offer?.iap.isNullOrEmpty() && offer?.limitTime == 0L
                            && offer?.type?.contains("subscribe") == false)
                    || (!offerList.isNullOrEmpty() && offer?.type == "iap_subscribe"
                            && offer?.offerId?.contains("package") == false)) {
                    // Ascending by count, e.g. follower packages 500, 100, 200 become 100, 200,
                    // 500.
                    Collections.sort(offerList, OfferComparator())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val currentOffer = offer
            if (currentOffer != null) {
                // Find the next larger package, offered as an upgrade
                if ((!offerList.isNullOrEmpty() && (currentOffer.type ?: "") != "free"
                            && currentOffer.limitTime == 0L
                            && currentOffer.type?.contains("subscribe") == false)
                    || (!offerList.isNullOrEmpty() && currentOffer.type == "iap_subscribe"
                            && currentOffer.offerId?.contains("package") == false)) {
                    // The count kind is the first positive one in the order follow, like, view,
                    // comment, coin. With sorted follower counts 100, 200, 500 and an opened 200,
                    // addOffer becomes the 500 offer; an opened 500 is last and leaves addOffer
                    // null.
                    if (currentOffer.buyFollow > 0) {
                        findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyFollow
                        // Each match overwrites addOffer, so with duplicate counts the successor
                        // of the last match that has one wins.
                        offerList?.forEachIndexed { index, item ->
                            if (item.buyFollow == currentOffer.buyFollow) {
                                if (index + 1 < (offerList?.size ?: 0)) {
                                    addOffer = offerList?.get(index + 1)
                                }
                            }
                        }
                    } else if (currentOffer.buyLike > 0) {
                        findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyLike
                        offerList?.forEachIndexed { index, item ->
                            if (item.buyLike == currentOffer.buyLike) {
                                if (index + 1 < (offerList?.size ?: 0)) {
                                    addOffer = offerList?.get(index + 1)
                                }
                            }
                        }
                    } else if (currentOffer.buyView > 0) {
                        findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyView
                        offerList?.forEachIndexed { index, item ->
                            if (item.buyView == currentOffer.buyView) {
                                if (index + 1 < (offerList?.size ?: 0)) {
                                    addOffer = offerList?.get(index + 1)
                                }
                            }
                        }
                    } else if (currentOffer.buyComment > 0) {
                        findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyComment
                        offerList?.forEachIndexed { index, item ->
                            if (item.buyComment == currentOffer.buyComment) {
                                if (index + 1 < (offerList?.size ?: 0)) {
                                    addOffer = offerList?.get(index + 1)
                                }
                            }
                        }
                    } else if (currentOffer.buyCoin > 0) {
                        findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyCoin
                        offerList?.forEachIndexed { index, item ->
                            if (item.buyCoin == currentOffer.buyCoin) {
                                if (index + 1 < (offerList?.size ?: 0)) {
                                    addOffer = offerList?.get(index + 1)
                                }
                            }
                        }
                    }
                }
                // Sets the count label again outside the upgrade test, so offers that skip the
                // lookup still show their amount.
                if (currentOffer.buyFollow > 0) {
                    findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyFollow
                } else if (currentOffer.buyLike > 0) {
                    findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyLike
                } else if (currentOffer.buyView > 0) {
                    findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyView
                } else if (currentOffer.buyComment > 0) {
                    findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyComment
                } else if (currentOffer.buyCoin > 0) {
                    findViewById<TextView>(ServiceR.id.count_tv)?.text = "+" + currentOffer.buyCoin
                }
                updateSubDescription(currentOffer.type, currentOffer.originalPrice, currentOffer.iap)
                // Free offers show "free" with no discount tag or total and become selectedOffer
                // at once.
                if (currentOffer.type == "free") {
                    findViewById<TextView>(ServiceR.id.real_price_tv)?.text = "free"
                    findViewById<TextView>(ServiceR.id.off_tv)?.visibility = View.GONE
                    findViewById<TextView>(ServiceR.id.buy_tv)?.text = "Free"
                    findViewById<TextView>(ServiceR.id.total_payment_tv)?.visibility = View.GONE
                    findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.visibility = View.GONE
                    selectedOffer = currentOffer
                } else {
                    // The total label text depends on whether the offer is the "iap_subscribe"
                    // kind.
                    if (currentOffer.type == "iap_subscribe") {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.v2)
                    } else {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.ta)
                    }
                    // Coin-priced offers: an empty iap shows the coin price in both price views
                    // with coin icons and clears addOffer, so no upgrade is offered.
                    if (currentOffer.iap?.isEmpty() == true && currentOffer.type != "free") {
                        addOffer = null
                        findViewById<ImageView>(ServiceR.id.icon_coin)?.visibility = View.VISIBLE
                        findViewById<TextView>(ServiceR.id.real_price_tv)?.text = currentOffer.coin.toString()
                        findViewById<TextView>(ServiceR.id.total_payment_tv)?.text = currentOffer.coin.toString()
                        findViewById<TextView>(ServiceR.id.off_tv)?.visibility = View.GONE
                        findViewById<TextView>(ServiceR.id.old_price)?.visibility = View.GONE
                        findViewById<ImageView>(ServiceR.id.iv_coin)?.visibility = View.VISIBLE
                        selectedOffer = currentOffer
                    } else {
                        // The single-count layout serves non-subscription types and
                        // "iap_subscribe" ids without "package"; other subscription types and
                        // "iap_subscribe" packages get one detail row per positive count from
                        // createDetailItem.
                        if ((currentOffer.type?.contains("subscribe") != true || currentOffer.type == "iap_subscribe")
                            && !(currentOffer.type == "iap_subscribe" && currentOffer.offerId?.contains("package") == true)) {
                            findViewById<RelativeLayout>(ServiceR.id.normal_count_layout)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ServiceR.id.details_container)?.visibility = View.GONE
                            if (currentOffer.type == "iap_subscribe") {
                                findViewById<TextView>(ServiceR.id.normal_week_tv)?.visibility = View.GONE
                            } else {
                                findViewById<TextView>(ServiceR.id.normal_week_tv)?.visibility = View.GONE
                            }
                        } else {
                            findViewById<RelativeLayout>(ServiceR.id.normal_count_layout)?.visibility = View.GONE
                            findViewById<LinearLayout>(ServiceR.id.details_container)?.visibility = View.VISIBLE
                            // Rows are cleared before adding so the list holds only this offer's
                            // kinds.
                            findViewById<LinearLayout>(ServiceR.id.details_container).removeAllViews()
                            if (currentOffer.buyFollow > 0) {
                                findViewById<LinearLayout>(ServiceR.id.details_container).addView(
                                    createDetailItem("Hight-quality Followers", currentOffer.buyFollow, currentOffer.type,
                                        currentOffer.cycle, currentOffer.vipDisCount, currentOffer.postTotal))
                            }
                            if (currentOffer.buyLike > 0) {
                                findViewById<LinearLayout>(ServiceR.id.details_container).addView(
                                    createDetailItem("Hight-quality Likes", currentOffer.buyLike, currentOffer.type,
                                        currentOffer.cycle, currentOffer.vipDisCount, currentOffer.postTotal))
                            }
                            if (currentOffer.buyView > 0) {
                                findViewById<LinearLayout>(ServiceR.id.details_container).addView(
                                    createDetailItem("Hight-quality Views", currentOffer.buyView, currentOffer.type,
                                        currentOffer.cycle, currentOffer.vipDisCount, currentOffer.postTotal))
                            }
                            if (currentOffer.buyComment > 0) {
                                findViewById<LinearLayout>(ServiceR.id.details_container).addView(
                                    createDetailItem("Hight-quality Comments", currentOffer.buyComment, currentOffer.type,
                                        currentOffer.cycle, currentOffer.vipDisCount, currentOffer.postTotal))
                            }
                            if (currentOffer.buyCoin > 0) {
                                findViewById<LinearLayout>(ServiceR.id.details_container).addView(
                                    createDetailItem("Coins", currentOffer.buyCoin, currentOffer.type,
                                        currentOffer.cycle, currentOffer.vipDisCount, currentOffer.postTotal))
                            }
                        }
                        // The main price prefers originalPrice when it is non-empty, else iap.
                        findViewById<TextView>(ServiceR.id.real_price_tv)?.text =
                            (if (!currentOffer.originalPrice.isNullOrEmpty()) currentOffer.originalPrice else currentOffer.iap).toString()
                        // For example discount 85 shows "15%off"; oldPrice is shown, struck
                        // through, only when it is non-empty.
                        if (currentOffer.discount < 100 && currentOffer.discount != 0) {
                            findViewById<TextView>(ServiceR.id.off_tv)?.visibility = View.VISIBLE
                            findViewById<TextView>(ServiceR.id.off_tv)?.text = (100 - currentOffer.discount).toString() + "%off"
                            if (currentOffer.oldPrice.isNullOrEmpty()) {
                                findViewById<TextView>(ServiceR.id.old_price)?.visibility = View.GONE
                            } else {
                                findViewById<TextView>(ServiceR.id.old_price)?.visibility = View.VISIBLE
                                findViewById<TextView>(ServiceR.id.old_price)?.text = currentOffer.oldPrice
                                findViewById<TextView>(ServiceR.id.old_price).paintFlags =
                                    findViewById<TextView>(ServiceR.id.old_price).paintFlags or 0x10
                            }
                        } else {
                            findViewById<TextView>(ServiceR.id.old_price)?.visibility = View.GONE
                            findViewById<TextView>(ServiceR.id.off_tv)?.visibility = View.GONE
                        }
                        selectedOffer = currentOffer
                        // ?: falls back to iap only when originalPrice is null, so an empty
                        // originalPrice shows as empty text here.
                        findViewById<TextView>(ServiceR.id.total_payment_tv)?.text =
                            (selectedOffer?.originalPrice ?: selectedOffer?.iap).toString()
                    }
                }
            }
            // The upgrade row and its two buttons are wired only when a larger package was found.
            if (addOffer != null) {
                findViewById<View>(ServiceR.id.line_add)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(ServiceR.id.add_layout)?.visibility = View.VISIBLE
                val next = addOffer
                if (next != null) {
                    // Labels and amounts show the extra over the opened offer: next 500 followers
                    // against offer 200 gives "300" and "+300".
                    if (next.buyFollow > 0) {
                        findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = "Followers"
                        findViewById<TextView>(ServiceR.id.add_title_tv)?.text = "Get more followers"
                        findViewById<TextView>(ServiceR.id.add_count_tv)?.text =
                            (next.buyFollow - (offer?.buyFollow ?: 0)).toString()
                        findViewById<TextView>(ServiceR.id.add_type_tv)?.text = " followers"
                        findViewById<TextView>(ServiceR.id.add_after_count_tv)?.text =
                            "+" + (next.buyFollow - (offer?.buyFollow ?: 0))
                    } else if (next.buyLike > 0) {
                        findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = "Likes"
                        findViewById<TextView>(ServiceR.id.add_title_tv)?.text = "Get more likes"
                        findViewById<TextView>(ServiceR.id.add_count_tv)?.text =
                            (next.buyLike - (offer?.buyLike ?: 0)).toString()
                        findViewById<TextView>(ServiceR.id.add_type_tv)?.text = " likes"
                        findViewById<TextView>(ServiceR.id.add_after_count_tv)?.text =
                            "+" + (next.buyLike - (offer?.buyLike ?: 0))
                    } else if (next.buyView > 0) {
                        findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = "Views"
                        findViewById<TextView>(ServiceR.id.add_title_tv)?.text = "Get more views"
                        findViewById<TextView>(ServiceR.id.add_count_tv)?.text =
                            (next.buyView - (offer?.buyView ?: 0)).toString()
                        findViewById<TextView>(ServiceR.id.add_type_tv)?.text = " views"
                        findViewById<TextView>(ServiceR.id.add_after_count_tv)?.text =
                            "+" + (next.buyView - (offer?.buyView ?: 0))
                    } else if (next.buyComment > 0) {
                        findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = "Comments"
                        findViewById<TextView>(ServiceR.id.add_title_tv)?.text = "Get more comments"
                        findViewById<TextView>(ServiceR.id.add_count_tv)?.text =
                            (next.buyComment - (offer?.buyComment ?: 0)).toString()
                        findViewById<TextView>(ServiceR.id.add_type_tv)?.text = " comments"
                        findViewById<TextView>(ServiceR.id.add_after_count_tv)?.text =
                            "+" + (next.buyComment - (offer?.buyComment ?: 0))
                    } else if (next.buyCoin > 0) {
                        findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = "Coins"
                        findViewById<TextView>(ServiceR.id.add_title_tv)?.text = "Get more coins"
                        findViewById<TextView>(ServiceR.id.add_count_tv)?.text =
                            (next.buyCoin - (offer?.buyCoin ?: 0)).toString()
                        findViewById<TextView>(ServiceR.id.add_type_tv)?.text = " coins"
                        findViewById<TextView>(ServiceR.id.add_after_count_tv)?.text =
                            "+" + (next.buyCoin - (offer?.buyCoin ?: 0))
                    }
                    // The group's tab name is the final title text, replacing the per-kind title
                    // set just above.
                    findViewById<TextView>(ServiceR.id.add_after_count_title)?.text = offerItem?.secondTabName
                    if (addOffer?.type == "iap_subscribe") {
                        findViewById<TextView>(ServiceR.id.add_after_week_tv)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(ServiceR.id.add_after_week_tv)?.visibility = View.GONE
                    }
                    // discount is the percentage actually paid, so 70 shows "30%off"; 0 or 100 shows
                    // no tag, as in the main row.
                    if (next.discount < 100 && next.discount != 0) {
                        findViewById<TextView>(ServiceR.id.add_after_off_tv)?.visibility = View.VISIBLE
                        findViewById<TextView>(ServiceR.id.add_after_off_tv)?.text = (100 - next.discount).toString() + "%off"
                        if (next.oldPrice.isNullOrEmpty()) {
                            findViewById<TextView>(ServiceR.id.more_old_price)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(ServiceR.id.more_old_price)?.visibility = View.VISIBLE
                            findViewById<TextView>(ServiceR.id.more_old_price)?.text = next.oldPrice
                            findViewById<TextView>(ServiceR.id.more_old_price).paintFlags =
                                findViewById<TextView>(ServiceR.id.more_old_price).paintFlags or 0x10
                        }
                    } else {
                        findViewById<TextView>(ServiceR.id.add_after_off_tv)?.visibility = View.GONE
                        findViewById<TextView>(ServiceR.id.more_old_price)?.visibility = View.GONE
                    }
                    // Price difference: the iap strings lose "$" and become BigDecimal, so "$4.99"
                    // and "$9.99" give "$5.00". A null or unparsable iap throws, and the catch
                    // leaves both price labels as laid out.
                    try {
                        val basePrice = BigDecimal(offer?.iap?.replace("\$", ""))
                        val addPrice = BigDecimal(next.iap?.replace("\$", ""))
                        if (!AppConfigCache.instance.skuDetails.isNullOrEmpty()) {
                            // Prefer the store's localized prices when both products are known
                            var basePriceValue = 0.0
                            var addPriceValue = 0.0
                            // Store prices come in micros, so 4990000 / 1E06 = 4.99. A product
                            // matching offer's id fills the base price; otherwise a match on
                            // addOffer's id fills the add price.
                            AppConfigCache.instance.skuDetails?.forEach { details ->
                                if (offer?.offerIdForGP == details?.sku) {
                                    basePriceValue = (details?.priceAmountMicros ?: 0L) / 1E06
                                } else if (addOffer?.offerIdForGP == details?.sku) {
                                    addPriceValue = (details?.priceAmountMicros ?: 0L) / 1E06
                                }
                            }
                            // The store difference is used only when both products were found and
                            // the upgrade costs more; it is prefixed with
                            // AppConfigCache.sessionToken and formatted to two decimals, e.g. 9.99
                            // - 4.99 gives "5.00". Otherwise the dollar difference of the iap
                            // values is shown.
                            if (basePriceValue > 0.0 && addPriceValue > 0.0 && addPriceValue > basePriceValue) {
                                val symbol = AppConfigCache.instance.sessionToken
                                val format: NumberFormat = DecimalFormat("0.00")
                                val difference = addPriceValue - basePriceValue
                                findViewById<TextView>(ServiceR.id.add_after_price_tv).text = symbol + format.format(difference)
                                findViewById<TextView>(ServiceR.id.add_big_tv).text =
                                    "Add for " + AppConfigCache.instance.sessionToken + DecimalFormat("0.00").format(difference)
                            } else {
                                findViewById<TextView>(ServiceR.id.add_after_price_tv).text = "\$" + addPrice.subtract(basePrice)
                                findViewById<TextView>(ServiceR.id.add_big_tv).text = "Add for \$" + addPrice.subtract(basePrice)
                            }
                        } else {
                            findViewById<TextView>(ServiceR.id.add_after_price_tv).text = "\$" + addPrice.subtract(basePrice)
                            findViewById<TextView>(ServiceR.id.add_big_tv).text = "Add for \$" + addPrice.subtract(basePrice)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Accepting the upgrade swaps the offer row for its accepted state, points
                // selectedOffer at addOffer, then refreshes the total, subscription note and total
                // label from it.
                findViewById<LinearLayout>(ServiceR.id.add_big_btn)?.setOnClickListener {
                    findViewById<RelativeLayout>(ServiceR.id.add_layout)?.visibility = View.GONE
                    findViewById<View>(ServiceR.id.line_add)?.visibility = View.GONE
                    findViewById<LinearLayout>(ServiceR.id.add_after_layout)?.visibility = View.VISIBLE
                    findViewById<View>(ServiceR.id.line_add_after)?.visibility = View.VISIBLE
                    selectedOffer = addOffer
                    findViewById<TextView>(ServiceR.id.total_payment_tv)?.text =
                        (selectedOffer?.originalPrice ?: selectedOffer?.iap).toString()
                    updateSubDescription(selectedOffer?.type, selectedOffer?.originalPrice, selectedOffer?.iap)
                    if (selectedOffer?.type == "iap_subscribe") {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.v2)
                    } else {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.ta)
                    }
                    ThreadUtils.execute { trackOfferButton("GOODS_ADD_BTN_CLICK") }
                }
                // Cancel reverses the swap and restores the opened offer as selectedOffer, with
                // the same refresh and a cancel click event.
                findViewById<ImageView>(ServiceR.id.cancel_add_btn)?.setOnClickListener {
                    findViewById<RelativeLayout>(ServiceR.id.add_layout)?.visibility = View.VISIBLE
                    findViewById<View>(ServiceR.id.line_add)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(ServiceR.id.add_after_layout)?.visibility = View.GONE
                    findViewById<View>(ServiceR.id.line_add_after)?.visibility = View.GONE
                    selectedOffer = offer
                    findViewById<TextView>(ServiceR.id.total_payment_tv)?.text =
                        (selectedOffer?.originalPrice ?: selectedOffer?.iap).toString()
                    updateSubDescription(selectedOffer?.type, selectedOffer?.originalPrice, selectedOffer?.iap)
                    if (selectedOffer?.type == "iap_subscribe") {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.v2)
                    } else {
                        findViewById<TextView>(ServiceR.id.total_payment_label_tv)?.text = resources.getString(R.string.ta)
                    }
                    ThreadUtils.execute { trackOfferButton("GOODS_CANCEL_BTN_CLICK") }
                }
            } else {
                findViewById<View>(ServiceR.id.line_add)?.visibility = View.GONE
                findViewById<RelativeLayout>(ServiceR.id.add_layout)?.visibility = View.GONE
            }
            val item = offerItem
            if (item != null) {
                findViewById<TextView>(ServiceR.id.title_tv)?.text = item.secondTabName
                findViewById<TextView>(ServiceR.id.count_title)?.text = item.secondTabName
                Glide.with(this).load(item.guideImage).centerCrop().into(findViewById<ImageView>(ServiceR.id.guide_iv))
                if (item.type == "follow") {
                    findViewById<RelativeLayout>(ServiceR.id.toggle_post_layout)?.visibility = View.GONE
                    findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.visibility = View.GONE
                    findViewById<View>(ServiceR.id.ins_post_line)?.visibility = View.GONE
                    findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.VISIBLE
                    findViewById<ImageView>(ServiceR.id.toggle_iv)?.visibility = View.GONE
                    findViewById<TextView>(ServiceR.id.type_title_tv)?.text = "@"
                    findViewById<TextView>(ServiceR.id.enter_info_tv)?.text = "Enter Your $appName Username"
                    findViewById<EditText>(ServiceR.id.enter_et)?.hint = "$appName Username"
                    // With Instagram installed and a session cookie, the username is prefilled
                    // from the current session.
                    if (appName?.contains("instagram", true) == true && InstagramChecker.isInstagramInstalled()
                        && instagramSession.hasAccessCookie()) {
                        findViewById<EditText>(ServiceR.id.enter_et)?.setText(instagramSession.currentInsUserName)
                    }
                } else {
                    // The post list needs an Instagram app name, the app installed and a session
                    // cookie; otherwise only link entry is shown.
                    if (item.type != "follow" && appName?.contains("instagram", true) == true
                        && InstagramChecker.isInstagramInstalled() && instagramSession.hasAccessCookie()) {
                        mediaAdapter = MediaAdapter()
                        findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.layoutManager = LinearLayoutManager(this, 0, false)
                        findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.adapter = mediaAdapter
                        val videoList = SpUtils.getList(this, "SP_INS_USER_VIDEOS", FeedTask.Media::class.java)
                        // Posts cached under SP_INS_USER_VIDEOS are shown at once; with none
                        // cached they are fetched and re-read from the same key on success. A
                        // failed fetch or an empty result never calls showInsPosts.
                        if (videoList.isNullOrEmpty()) {
                            Ins4Requests.getInsPost(this, instagramSession.currentInsId, instagramSession.currentInsUserName,
                                object : Ins4Requests.InsCallBack {
                                    override fun onSuccess() {
                                        val list = SpUtils.getList(this@BuyDetailActivity, "SP_INS_USER_VIDEOS",
                                            FeedTask.Media::class.java)
                                        if (!list.isNullOrEmpty()) {
                                            showInsPosts(list)
                                        }
                                    }

                                    override fun onFail() {}
                                })
                        } else {
                            showInsPosts(videoList)
                        }
                        // Link entry starts hidden, so with the post list available the picked
                        // post is the default target in onClick.
                        findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.GONE
                        Glide.with(this).load(R.drawable.dh).into(findViewById<ImageView>(ServiceR.id.toggle_iv))
                        // The two toggles switch between typing a link and picking a post; onClick
                        // reads link_layout visibility to decide which one it uses.
                        findViewById<RelativeLayout>(ServiceR.id.toggle_uname_layout)?.setOnClickListener {
                            findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.VISIBLE
                            Glide.with(this).load(R.drawable.dj).into(findViewById<ImageView>(ServiceR.id.toggle_iv))
                            Glide.with(this).load(R.drawable.dh).into(findViewById<ImageView>(ServiceR.id.toggle_post_iv))
                            findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.visibility = View.GONE
                        }
                        findViewById<RelativeLayout>(ServiceR.id.toggle_post_layout)?.setOnClickListener {
                            Glide.with(this).load(R.drawable.dj).into(findViewById<ImageView>(ServiceR.id.toggle_post_iv))
                            findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.GONE
                            Glide.with(this).load(R.drawable.dh).into(findViewById<ImageView>(ServiceR.id.toggle_iv))
                        }
                    } else {
                        findViewById<RelativeLayout>(ServiceR.id.toggle_post_layout)?.visibility = View.GONE
                        findViewById<RecyclerView>(ServiceR.id.ins_post_rv)?.visibility = View.GONE
                        findViewById<View>(ServiceR.id.ins_post_line)?.visibility = View.GONE
                        findViewById<LinearLayout>(ServiceR.id.link_layout)?.visibility = View.VISIBLE
                        findViewById<ImageView>(ServiceR.id.toggle_iv)?.visibility = View.GONE
                        findViewById<TextView>(ServiceR.id.enter_info_tv)?.text = "Enter Your $appName Post Link"
                    }
                    findViewById<TextView>(ServiceR.id.type_title_tv)?.text = "https://"
                    findViewById<EditText>(ServiceR.id.enter_et)?.hint = "$appName Post Link"
                }
                // Guide text always comes from the group; the intro list is set only when the
                // extra had entries.
                guideAdapter?.setData(item.guideText)
                if (!introList.isNullOrEmpty()) {
                    introAdapter?.setData(introList)
                }
            }
            findViewById<EditText>(ServiceR.id.enter_et)?.requestFocus()
        }
        // For editor actions 1 and 5, scrolls to the bottom after layout and hides the keyboard;
        // returning false leaves the action unconsumed, so default handling still runs.
        findViewById<EditText>(ServiceR.id.enter_et)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 1 || actionId == 5) {
                findViewById<ScrollView>(ServiceR.id.scroll_view)?.post {
                    findViewById<ScrollView>(ServiceR.id.scroll_view)?.fullScroll(View.FOCUS_DOWN)
                }
                try {
                    val manager = getSystemService("input_method") as InputMethodManager
                    val decorView = window?.peekDecorView()
                    if (decorView != null) {
                        manager.hideSoftInputFromWindow(decorView.windowToken, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            false
        }
        // Page-show event; a failure to build it is only printed.
        try {
            val obj = JSONObject()
            obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            obj.put("page_url", "buy_detail_page")
            EventTracker.instance.trackPageShow(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with the guarded register in onCreate, so no more strings are delivered once the
     * activity is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Receives every String posted on the default EventBus, including "accountUP" and
     * "needShowBigSale" posted by this class; only the two billing outcomes act. EventBus delivers
     * on the posting thread by default, hence runOnUiThread for the view change.
     */
    @Subscribe
    fun purchaseCancelled(event: String) {
        // A cancelled purchase and an unavailable item both hide the progress overlay shown by
        // onClick and log GOOGLE_PAY_STATUS; only pay_result differs.
        if (event == "purchase_cancelled") {
            ThreadUtils.runOnUiThread {
                findViewById<FrameLayout>(ServiceR.id.progress_bar_layout)?.visibility = View.GONE
            }
            try {
                val obj = JSONObject()
                obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                obj.put("offerId", selectedOffer?.offerId)
                obj.put("pay_result", "GOOGLE_PAY_CANCELLED")
                if (!selectedOffer?.iap.isNullOrEmpty()) {
                    obj.put("income", selectedOffer?.iap?.replace("\$", "")?.toDouble() ?: 0.0)
                }
                EventTracker.instance.trackEvent(AnalyticsEvent.GOOGLE_PAY_STATUS, obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event == "purchase_item_unavailable") {
            ThreadUtils.runOnUiThread {
                findViewById<FrameLayout>(ServiceR.id.progress_bar_layout)?.visibility = View.GONE
            }
            try {
                val obj = JSONObject()
                obj.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                obj.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                obj.put("offerId", selectedOffer?.offerId)
                obj.put("pay_result", "GOOGLE_PAY_ITEM_UNAVAILABLE")
                if (!selectedOffer?.iap.isNullOrEmpty()) {
                    obj.put("income", selectedOffer?.iap?.replace("\$", "")?.toDouble() ?: 0.0)
                }
                EventTracker.instance.trackEvent(AnalyticsEvent.GOOGLE_PAY_STATUS, obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Orders offers by one count kind, chosen from the left-hand offer only: the first positive of
     * buyFollow, buyLike, buyView and buyComment. Offers with only buyCoin reach the else branch
     * and compare buyFollow, so two coin-only offers compare as 0.
     */
    class OfferComparator : Comparator<Offer> {
        override fun compare(o1: Offer, o2: Offer): Int {
            return when {
                // Subtraction gives the sign directly: 100 against 200 returns -100, putting the
                // smaller package first.
                o1.buyFollow > 0 -> o1.buyFollow - o2.buyFollow
                o1.buyLike > 0 -> o1.buyLike - o2.buyLike
                o1.buyView > 0 -> o1.buyView - o2.buyView
                o1.buyComment > 0 -> o1.buyComment - o2.buyComment
                else -> o1.buyFollow - o2.buyFollow
            }
        }
    }
}

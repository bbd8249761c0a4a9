/*
 * Shows the coupons a user can and cannot apply to one offer and lets them pick a usable one.
 * onCreate reads the offer id and the preselected coupon id from the intent and wires two
 * CouponListAdapter lists. It then calls loadCouponList, which fetches both lists from the
 * repository and switches between the loading, empty and data views. A failed or empty result
 * leads to an error toast or to showCouponGetWay, which fills the empty state with ways to get
 * coupons. Tapping a usable coupon posts a ChooseCouponEvent, logs a click on a background thread
 * and closes the screen. All view lookups go through findCachedView, which remembers found views
 * by id.
 */
package com.lanravio.service.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import app.tracking.AnalyticsKeys
import app.tracking.EventTracker
import io.reactivex.disposables.Disposable
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.CouponChooseData
import com.lanravio.service.data.bean.reponse.CouponGetWay
import com.lanravio.service.data.bean.reponse.CouponInfo
import com.lanravio.service.entity.ChooseCouponEvent
import com.lanravio.service.main.store.adapter.CouponListAdapter
import com.tikbooster.fans.follower.like.app.R as AppR
import java.util.ArrayList
import org.json.JSONObject
import app.support2.ThreadUtils
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support.ScreenUtils
import app.support.ToastUtils

class CouponUseActivity : BaseActivity() {

    /**
     * Views keyed by resource id, filled by findCachedView. Ids whose lookup returned null are
     * never stored, so they are searched again on each call.
     */
    val viewCache = mutableMapOf<Int, View>()

    private var canUseAdapter: CouponListAdapter? = null
    private var notUseAdapter: CouponListAdapter? = null

    /**
     * Copies of the last loaded lists, created on the first non-empty load and later cleared and
     * refilled, so each adapter keeps receiving the same list instance.
     */
    private var canUseList: ArrayList<CouponInfo>? = null
    private var notUseList: ArrayList<CouponInfo>? = null

    private var offerId: String? = null
    /**
     * Id of the coupon to show as already chosen. onCreate sets it to -1 when the intent carries
     * no such extra.
     */
    private var couponId: Int? = null

    /**
     * Builds one row of the empty-state tip list showing txt. The row container gets 5dp of bottom
     * padding and the icon a 2dp top margin. The edited params are assigned back so the icon picks
     * up the new margin.
     */
    private fun createTipView(txt: String?): View {
        val view = LayoutInflater.from(this).inflate(AppR.layout.g0, null, false)
        (view.findViewById<View>(AppR.id.aer) as LinearLayout).let {
            val pt: Int = ScreenUtils.dp2px(5.0f)
            it.setPadding(0, 0, 0, pt)
        }
        val tipText = view.findViewById<TextView>(AppR.id.ma)
        val tipIcon = view.findViewById<ImageView>(AppR.id.m_)
        tipText.text = txt
        (tipIcon.layoutParams as LinearLayout.LayoutParams).let {
            val pt2: Int = ScreenUtils.dp2px(2.0f)
            it.topMargin = pt2
            tipIcon.layoutParams = it
        }
        return view
    }

    /**
     * Fetches both coupon lists for offerId and chooses which of the loading, empty and data views
     * is visible. Only the failure paths hide the loading view themselves; on success that is left
     * to OnCompleted.
     */
    private fun loadCouponList(offerId: String?) {
        RepositoryNewNew.getInstacne().getCouponUseList(object : Observer<BaseBean<CouponChooseData>>() {
            override fun OnCompleted() {
                findCachedView(R.id.common_loading)?.visibility = View.GONE
            }

            override fun OnSuccess(response: BaseBean<CouponChooseData>?) {
                // A null body or any nonzero code counts as failure. The server message is toasted
                // only when it is non-empty, and the empty state replaces the data.
                if (response == null || response.code != 0) {
                    if (!response?.msg.isNullOrEmpty()) {
                        ToastUtils.show(response?.msg)
                    }
                    findCachedView(R.id.layout_empty)?.visibility = View.VISIBLE
                    findCachedView(R.id.data_layout)?.visibility = View.GONE
                    findCachedView(R.id.common_loading)?.visibility = View.GONE
                    return
                }
                // Made visible here, although both early returns below go to showCouponGetWay,
                // which hides it again on the UI thread.
                findCachedView(R.id.data_layout)?.visibility = View.VISIBLE
                // A success with no data shows the empty state and returns, with both lists
                // left as the previous load set them.
                val data = response.data ?: run {
                    showCouponGetWay(null)
                    return
                }
                // Both lists null or empty means there are no coupons, so the server's
                // couponGetWay fills the empty state instead.
                if (data.canUseList.isNullOrEmpty() && data.notUseList.isNullOrEmpty()) {
                    showCouponGetWay(response.data.couponGetWay)
                    return
                }

                findCachedView(R.id.layout_empty)?.visibility = View.GONE
                findCachedView(R.id.data_layout)?.visibility = View.VISIBLE

                if (!data.canUseList.isNullOrEmpty()) {
                    findCachedView(R.id.label1)?.visibility = View.VISIBLE
                    findCachedView(R.id.can_use_rv)?.visibility = View.VISIBLE
                    if (canUseList == null) {
                        canUseList = ArrayList()
                    } else {
                        canUseList?.clear()
                    }
                    //mark default choose
                    data.canUseList?.let {
                        // Sets isChecked on the response's own items before they are copied, so
                        // the coupon whose id equals couponId reaches the adapter already checked.
                        // With the default of -1, only a coupon whose id is -1 would match.
                        for (i in it.indices) {
                            val id = it[i].id
                            couponId?.let { couponId ->
                                if (id == couponId) {
                                    it[i].isChecked = true
                                }
                            }
                        }
                    }
                    // The non-null assertion holds because this branch runs only for a non-empty
                    // list.
                    canUseList?.addAll(data.canUseList!!)
                    canUseAdapter?.setData(canUseList)
                } else {
                    findCachedView(R.id.label1)?.visibility = View.GONE
                    findCachedView(R.id.can_use_rv)?.visibility = View.GONE
                }

                if (!data.notUseList.isNullOrEmpty()) {
                    findCachedView(R.id.label2)?.visibility = View.VISIBLE
                    findCachedView(R.id.not_use_rv)?.visibility = View.VISIBLE
                    if (notUseList == null) {
                        notUseList = ArrayList()
                    } else {
                        notUseList?.clear()
                    }
                    notUseList?.addAll(data.notUseList!!)
                    notUseAdapter?.setData(notUseList)
                } else {
                    findCachedView(R.id.label2)?.visibility = View.GONE
                    findCachedView(R.id.not_use_rv)?.visibility = View.GONE
                }

            }

            override fun OnFail(message: String?) {
                if (!message.isNullOrEmpty()) {
                    ToastUtils.show(message)
                }
                findCachedView(R.id.layout_empty)?.visibility = View.VISIBLE
                findCachedView(R.id.data_layout)?.visibility = View.GONE
                findCachedView(R.id.common_loading)?.visibility = View.GONE
            }

            override fun OnDisposable(d: Disposable?) {
            }
        }, offerId)
    }

    /**
     * Switches to the empty state on the UI thread. With a null argument only the visibility
     * changes. The title is set from any non-null couponGetWay, but the tip rows are replaced only
     * when wayList is non-empty, so an empty wayList leaves earlier rows in place.
     */
    private fun showCouponGetWay(couponGetWay: CouponGetWay?) {
        ThreadUtils.runOnUiThread {
            //空状态
            findCachedView(R.id.layout_empty)?.visibility = View.VISIBLE
            findCachedView(R.id.data_layout)?.visibility = View.GONE

            couponGetWay?.let {
                (findCachedView(R.id.tip_title) as? TextView)?.text = it.title
                if (!it.wayList.isNullOrEmpty()) {
                    (findCachedView(R.id.tip_container) as? ViewGroup)?.removeAllViews()
                    it.wayList?.forEach { text ->
                        (findCachedView(R.id.tip_container) as? ViewGroup)?.addView(createTipView(text))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.aa)

        findCachedView(R.id.data_layout)?.visibility = View.GONE
        findCachedView(R.id.common_loading)?.visibility = View.VISIBLE

        // Only the usable-list adapter is given a click listener here.
        canUseAdapter = CouponListAdapter(this@CouponUseActivity, false, true)
        canUseAdapter?.setOnItemClickListener { itemInfo ->
            //可用列表点击事件
            EventBus.getDefault().post(ChooseCouponEvent("chooseCoupon", itemInfo))
            // Click logging runs off the UI thread. finish() below does not wait for it, and any
            // exception it throws is only printed.
            ThreadUtils.execute {
                //可用列表点击
                try {
                    val json = JSONObject()
                    json.put(AnalyticsKeys.elementKey, "BUTTON")
                    json.put(AnalyticsKeys.actionKey, "USE_COUPON")
                    json.put(AnalyticsKeys.eventNameKey, "COUPON_USE_CLICK")
                    json.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    json.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                    json.put("id", itemInfo.id)
                    EventTracker.instance.trackClick(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            finish()
        }
        (findCachedView(R.id.can_use_rv) as? RecyclerView)?.layoutManager = LinearLayoutManager(this)
        (findCachedView(R.id.can_use_rv) as? RecyclerView)?.setHasFixedSize(true)
        (findCachedView(R.id.can_use_rv) as? RecyclerView)?.adapter = canUseAdapter

        notUseAdapter = CouponListAdapter(this@CouponUseActivity, true, false)
        (findCachedView(R.id.not_use_rv) as? RecyclerView)?.layoutManager = LinearLayoutManager(this)
        (findCachedView(R.id.not_use_rv) as? RecyclerView)?.setHasFixedSize(true)
        (findCachedView(R.id.not_use_rv) as? RecyclerView)?.adapter = notUseAdapter

        // Loading starts only when an intent is present. Otherwise the loading view shown above
        // stays visible. A missing offerId extra is passed on as null.
        intent?.let {
            offerId = it.getStringExtra("offerId")
            couponId = it.getIntExtra("couponId", -1)
            loadCouponList(offerId)
        }

        (findCachedView(R.id.back) as? ImageView)?.setOnClickListener {
            finish()
        }
    }

    /**
     * Logs a page view on every resume, including returns from other screens, not only on the
     * first display.
     */
    override fun onResume() {
        super.onResume()
        try {
            val params = JSONObject()
            params.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            params.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            params.put("page_url", "CouponUsePage")
            EventTracker.instance.trackPageShow(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the cached view for id, or falls back to findViewById and caches any non-null
     * result. Cached entries are never dropped, so they stay tied to the content view set in
     * onCreate.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}

/*
 * Loads coupon data from the repository and shows it as tabbed pages in a ViewPager tied to a
 * SlidingTabLayout, or as an empty layout with "get way" tips when no tabs arrive. onCreate reads
 * a start index from the intent, creates the shared title and fragment lists and calls
 * loadCoupons(false), which builds the tabs through rebuildTabs. A "receiveCouponSuccess" string
 * posted on EventBus calls loadCoupons(true), which feeds new coupon lists into the existing
 * fragments through refreshTabFragments. The lists must exist before the first load, because both
 * paths write to them through safe calls that silently do nothing on null.
 */
package com.lanravio.service.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support.ScreenUtils
import app.support2.ThreadUtils
import app.tracking.EventTracker
import io.reactivex.disposables.Disposable
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.R as ServiceR
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.CouponData
import com.lanravio.service.data.bean.reponse.CouponGetWay
import com.lanravio.service.data.bean.reponse.CouponInfo
import com.lanravio.service.widget.flycotab.SlidingTabLayout
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.tabs.OnTabSelectListener

class CouponActivity : BaseActivity() {
    private var tabTitles: ArrayList<String>? = null
    private var tabFragments: ArrayList<Fragment>? = null

    /**
     * Set from the intent extra "index" in onCreate; it stays -1 when the extra is missing, so
     * rebuildTabs uses the server's defaultIndex instead.
     */
    private var startIndex = -1 //跳转到的目标列表

    private fun postGetWayTips(getWay: CouponGetWay) {
        // Sends the view updates through ThreadUtils.runOnUiThread so they run on the UI thread
        // whichever thread the caller is on.
        ThreadUtils.runOnUiThread { fillGetWayTips(getWay) }
    }

    private fun fillGetWayTips(getWay: CouponGetWay) {
        val title = findViewById<TextView>(ServiceR.id.tip_title)
        title?.text = getWay.title
        val getWays = getWay.wayList
        // The container is cleared and refilled only for a non-empty wayList; with a null or empty
        // list, earlier rows stay and only the title changes.
        if (getWays != null && getWays.isNotEmpty()) {
            findViewById<LinearLayout>(ServiceR.id.tip_container)?.removeAllViews()
            getWay.wayList?.forEach {
                findViewById<LinearLayout>(ServiceR.id.tip_container)?.addView(createGetWayItem(it))
            }
        }
    }

    private fun rebuildTabs(data: CouponData?) {
        if (data == null) {
            return
        }

        val tabList = data.couponTabList

        // With no tabs, the strip and pager are hidden and the empty layout is shown. The tips are
        // filled only when couponGetWay is present.
        if (tabList == null || tabList.isEmpty()) {
            findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.GONE
            findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.GONE
            findViewById<LinearLayout>(ServiceR.id.layout_empty)?.visibility = View.VISIBLE

            if (data.couponGetWay != null) {
                postGetWayTips(data.couponGetWay)
            }
            return
        } else {
            findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.VISIBLE
            findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(ServiceR.id.layout_empty)?.visibility = View.GONE
        }

        // Clearing both lists first keeps titles and fragments aligned by position, so title n
        // always labels fragment n.
        tabTitles?.clear()
        tabFragments?.clear()

        tabList.forEach { info ->

            tabTitles?.add(info.name)

            //初始化子Fragment
            val list = ArrayList<CouponInfo>()
            list.addAll(info.couponInfoList)
            // Each tab fragment gets its own copy of that tab's coupon list plus the shared
            // couponGetWay.
            tabFragments?.add(CouponFragment.newInstance(info.name, list, data.couponGetWay))
        }

        // Keeps up to two pages on each side of the current one alive.
        findViewById<ViewPager>(ServiceR.id.coupon_vp)?.offscreenPageLimit = 2
        findViewById<ViewPager>(ServiceR.id.coupon_vp).adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    // A blank Fragment is returned only when tabFragments is null. Otherwise
                    // getCount keeps positions within the list size.
                    return tabFragments?.get(position) ?: Fragment()
                }

                override fun getCount(): Int {
                    return tabFragments?.size ?: 0
                }
            }

        findViewById<ViewPager>(ServiceR.id.coupon_vp)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                override fun onPageSelected(i: Int) {
                    findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.setCurrentTab(i)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })

        findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.setViewPager(
            findViewById(ServiceR.id.coupon_vp), tabTitles?.toTypedArray()
        )

        findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)
            ?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    findViewById<ViewPager>(ServiceR.id.coupon_vp)?.currentItem = position
                }

                override fun onTabReselect(position: Int) {}
            })

        val viewPagerSize = findViewById<ViewPager>(ServiceR.id.coupon_vp)?.adapter?.count ?: 0

        // A negative start index counts as unset and falls through to the server default.
        if (startIndex >= 0) {
            // The index is applied only when it is below the page count. With 3 tabs, startIndex 3
            // is ignored and the pager stays on page 0. With startIndex -1 and defaultIndex 1,
            // page 1 is shown.
            if (startIndex < viewPagerSize) {
                findViewById<ViewPager>(ServiceR.id.coupon_vp)?.currentItem = startIndex
            }
        } else {
            if (data.defaultIndex < viewPagerSize) {
                findViewById<ViewPager>(ServiceR.id.coupon_vp)?.currentItem = data.defaultIndex
            }
        }
    }

    /**
     * Builds one tip row: 5dp bottom padding on the row and a 2dp top margin on the icon. The cast
     * needs the icon's parent to be a LinearLayout.
     */
    private fun createGetWayItem(value: String?): View {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.g0, null, false)
        val layout = view.findViewById<LinearLayout>(R.id.aer)
        layout.setPadding(0, 0, 0, ScreenUtils.dp2px(5f))
        val textView = view.findViewById<TextView>(R.id.ma)
        val img = view.findViewById<ImageView>(R.id.m_)
        textView.text = value
        val layoutParams = img.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils.dp2px(2f)
        img.layoutParams = layoutParams
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_)

        // The loading view shows and the tabs stay hidden until the response arrives. OnCompleted,
        // OnFail or a non-zero response code hides the loading view again.
        findViewById<View>(ServiceR.id.common_loading)?.visibility = View.VISIBLE
        findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.GONE
        findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.GONE

        // The guard prevents a second registration. Registration lets receiveCoupon get events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (intent != null) {
            startIndex = intent.getIntExtra("index", -1)
        }

        tabTitles = arrayListOf()
        tabFragments = arrayListOf()

        loadCoupons(false)

        findViewById<ImageView>(ServiceR.id.back).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the default bus from delivering events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-show tracking event on every resume. Any exception from building or sending
        // it is printed and swallowed, so tracking does not interrupt resume.
        try {
            val properties = JSONObject()
            properties.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            properties.put(
                "deviceId",
                DeviceUtils.getDeviceId(AppContextHolder.appContext)
            )
            properties.put("page_url", "CouponListPage")
            EventTracker.instance.trackPageShow(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives every String posted on the default bus. Only "receiveCouponSuccess" starts a
     * reload, and that reload updates the existing fragments rather than rebuilding them.
     */
    @Subscribe
    fun receiveCoupon(event: String) {
        if (event == "receiveCouponSuccess") {
            loadCoupons(true)
        }
    }

    /**
     * refreshList selects the path. False rebuilds the titles, fragments and adapter. True pushes
     * new lists into the fragments that already exist.
     */
    private fun loadCoupons(refreshList: Boolean) {
        RepositoryNewNew.getInstacne().getCouponList(object : Observer<BaseBean<CouponData>>() {
            override fun OnCompleted() {
                findViewById<View>(ServiceR.id.common_loading)?.visibility = View.GONE
            }

            override fun OnFail(error: String?) {
                findViewById<View>(ServiceR.id.common_loading)?.visibility = View.GONE
                Toast.makeText(this@CouponActivity, getString(R.string.td), Toast.LENGTH_LONG).show()
            }

            override fun OnSuccess(t: BaseBean<CouponData>?) {
                // A response code of 0 counts as success. A null bean or any other code hides the
                // loading view and shows the error toast.
                if (t != null && t.code == 0) {
                    // The tabs are shown once the response code is checked; rebuildTabs or
                    // refreshTabFragments hides them again when no tabs arrive.
                    findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.VISIBLE
                    findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.VISIBLE
                    if (!refreshList) {
                        rebuildTabs(t.data)
                    } else {
                        refreshTabFragments(t.data)
                    }
                } else {
                    findViewById<View>(ServiceR.id.common_loading)?.visibility = View.GONE
                    Toast.makeText(this@CouponActivity, getString(R.string.td), Toast.LENGTH_LONG).show()
                }
            }

            override fun OnDisposable(d: Disposable) {
            }
        })
    }

    // Pushes the reloaded coupon lists into the already created tab fragments
    private fun refreshTabFragments(data: CouponData?) {
        // Unlike rebuildTabs, this creates no fragments and leaves the titles unchanged.
        if (data == null) {
            return
        }

        val tabList = data.couponTabList

        // With no tabs, the same empty-state handling as in rebuildTabs applies. The old fragments
        // stay in the adapter but are hidden.
        if (tabList == null || tabList.isEmpty()) {
            findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.GONE
            findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.GONE
            findViewById<LinearLayout>(ServiceR.id.layout_empty)?.visibility = View.VISIBLE

            if (data.couponGetWay != null) {
                postGetWayTips(data.couponGetWay)
            }
            return
        } else {
            findViewById<SlidingTabLayout>(ServiceR.id.tabLayout)?.visibility = View.VISIBLE
            findViewById<ViewPager>(ServiceR.id.coupon_vp)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(ServiceR.id.layout_empty)?.visibility = View.GONE
        }

        // Tabs are matched to fragments by position. If the server now sends 4 tabs but only 3
        // fragments exist, the fourth tab's list is dropped.
        tabList.forEachIndexed { index, info ->
            val list = ArrayList<CouponInfo>()
            list.addAll(info.couponInfoList)
            val fragments = tabFragments
            if (fragments != null && fragments.size > index && fragments[index] is CouponFragment) {
                val couponFragment = fragments[index] as CouponFragment
                couponFragment.updateCoupons(list)
            }
        }

        val viewPagerSize = findViewById<ViewPager>(ServiceR.id.coupon_vp)?.adapter?.count ?: 0
        // After a refresh the pager moves to the second page whenever there are at least two
        // pages. With 2 pages it shows page 1; with 1 page it stays put.
        if (viewPagerSize > 1) {
            findViewById<ViewPager>(ServiceR.id.coupon_vp)?.currentItem = 1
        }
    }


}

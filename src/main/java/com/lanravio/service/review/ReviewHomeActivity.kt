/*
 * Builds a three-tab home screen whose bottom tabs and view pager are kept in step, with tab
 * titles and the middle page chosen from the cached review config. It also fetches subscription
 * prices from Play Billing and hands them to other screens. onCreate applies the theme first,
 * because that can swap the icon lists the tab items are built from. It then builds the tabs and
 * fragments, wires the pager and tab bar to each other, and starts billing. Once price details
 * arrive, applyOriginalPrices copies them onto the cached payment items and posts an EventBus
 * string so listeners can refresh.
 */
package com.lanravio.service.review

import account.AccountFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R.id
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.entity.TabItemEntity
import com.lanravio.service.entity.review.PaymentItem
import com.lanravio.service.widget.flycotab.CommonTabLayout
import com.tikbooster.fans.follower.like.app.R
import org.json.JSONObject
import pages.AnalyseFragment
import pages.PostsFragment
import pages.StoryFragment
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.tabs.OnTabSelectListener
import tab.TabItem
import app.tracking.EventTracker
import app.support2.StatusBarUtils

class ReviewHomeActivity : BaseActivity() {

    /**
     * Comes from the string resource array when there is no review config, otherwise from the
     * config pages. It is also what the pager adapter returns as page titles.
     */
    private var tabNames: Array<String>? = null
    private var billingClient2: BillingClient? = null
    /**
     * Indexed by tab position while tab items are built, so it needs at least as many entries as
     * tabNames has names. applyTheme may replace it before that happens.
     */
    private var normalIconIds  = arrayListOf<Int>(R.drawable.kl, R.drawable.mm, R.drawable.kb)
    private var selectedIconIds = arrayListOf<Int>(R.drawable.kk, R.drawable.ml, R.drawable.ka)
    private val tabItems = ArrayList<TabItem>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Maps product ID to the formatted price of the first pricing phase, filled from the billing
     * query callback.
     */
    private val originalPrices = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ar)
        StatusBarUtils.makeStatusBarTransparent(this)
        EventBus.getDefault().register(this)
        // Must come before the tab item loop, since the non-hasMore branch replaces both icon
        // lists.
        applyTheme()

        tabNames = resources.getStringArray(R.array.j)
        val reviewConfig = AppConfigCache.instance.reviewConfig
        if (reviewConfig != null) {
            // A present postsPage puts the posts tab in the middle slot; otherwise the story tab
            // takes it. Missing names become empty strings.
            if (reviewConfig.postsPage != null) {
                tabNames = arrayOf(
                    reviewConfig.analysePage?.tabName ?: "",
                    reviewConfig.postsPage?.tabName ?: "",
                    reviewConfig.accountPage?.tabName ?: ""
                )
            } else {
                tabNames = arrayOf(
                    reviewConfig.analysePage?.tabName ?: "",
                    reviewConfig.storyPage?.tabName ?: "",
                    reviewConfig.accountPage?.tabName ?: ""
                )
            }
        }
        tabItems.clear()
        for ((index, name) in tabNames!!.withIndex()) {
            tabItems.add(
                TabItemEntity(
                    name,
                    selectedIconIds[index],
                    normalIconIds[index]
                )
            )
        }

        // With a review config this builds three pages (analyse, posts or story, account). Without
        // one it builds only analyse and account, while tabNames still comes from the resource
        // array.
        fragments.clear()
        fragments.add(AnalyseFragment.newInstance())
        val pageConfig = AppConfigCache.instance.reviewConfig
        if (pageConfig != null) {
            if (pageConfig.postsPage != null) {
                fragments.add(PostsFragment.newInstance())
            } else {
                fragments.add(StoryFragment.newInstance())
            }
        }
        fragments.add(AccountFragment.newInstance())

        // A limit of 3 keeps the neighbouring pages alive, so switching tabs does not recreate
        // their fragments.
        findViewById<ViewPager>(id.home_vp)?.offscreenPageLimit = 3
        findViewById<ViewPager>(id.home_vp)?.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, 1) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabNames?.get(position)
                }
            }
        findViewById<ViewPager>(id.home_vp)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Pushes swipes into the tab bar; onTabSelect below does the reverse, so the two
                // views always show the same position.
                override fun onPageSelected(position: Int) {
                    findViewById<CommonTabLayout>(id.bottom_tabs)?.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        findViewById<CommonTabLayout>(id.bottom_tabs)?.setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(id.home_vp)?.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        findViewById<CommonTabLayout>(id.bottom_tabs)?.setTabData(tabItems)
        disableSecureFlag()
        initBilling()
    }

    /**
     * When AppConfigCache.hasMore is true it sets a dark background and keeps the default icons.
     * Otherwise it switches to the alternate icon set and white backgrounds.
     */
    private fun applyTheme() {
        if (AppConfigCache.instance.hasMore) {
            findViewById<ConstraintLayout>(id.main_layout)
                ?.setBackgroundColor(Color.parseColor("#141134"))
            findViewById<CommonTabLayout>(id.bottom_tabs)
                ?.setBackgroundColor(resources.getColor(R.color.a3))
        } else {
            normalIconIds  = arrayListOf<Int>(R.drawable.km, R.drawable.n0, R.drawable.kc)
            selectedIconIds = arrayListOf<Int>(R.drawable.kn, R.drawable.n3, R.drawable.kd)
            findViewById<ConstraintLayout>(id.main_layout)
                ?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            findViewById<CommonTabLayout>(id.bottom_tabs)
                ?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    private fun initBilling() {
        // Ends any earlier connection before building a new client, so repeated calls leave only
        // one connection open.
        billingClient2?.endConnection()
        billingClient2 = BillingClient.newBuilder(AppContextHolder.appContext)
            .enablePendingPurchases()
            .setListener { _, _ -> }
            .build()
        billingClient2?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val offerIds: MutableList<String> = java.util.ArrayList<String>()
                // Collecting into a set drops duplicate offer IDs, so each product is queried
                // once. Set order is then the order used for the query list.
                val offerIdsSet: MutableSet<String> = HashSet<String>()
                if (!AppConfigCache.instance.offerIdsForGp.isNullOrEmpty()) {
                    AppConfigCache.instance.offerIdsForGp?.let {
                        for (offerId in it) {
                            offerIdsSet.add(offerId)
                        }
                    }
                }
                offerIds.addAll(offerIdsSet)

                val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
                // Every configured ID is queried as a subscription product. An empty or missing ID
                // list skips the query entirely.
                for (offerId in offerIds) {
                    val productQuery = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(offerId)
                        .setProductType("subs")
                        .build()
                    productList.add(productQuery)
                }
                if (productList.isNotEmpty()) {
                    queryProductDetails(productList)
                }
            }
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProductDetails(productList: List<QueryProductDetailsParams.Product>) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
        billingClient2?.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {
                val skuList = ArrayList<ProductDetails>()
                for (entry in productDetailsList) {
                    if (entry != null && entry.subscriptionOfferDetails != null && entry.subscriptionOfferDetails!!.size > 0) {
                        // Only products with at least one offer that has a non-empty phase list
                        // are stored. This matches what formatPrice reads, so it returns a real
                        // price here instead of an empty string.
                        if (entry.subscriptionOfferDetails!![0] != null && entry.subscriptionOfferDetails!![0].pricingPhases != null && entry.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList != null && entry.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.size > 0) {
                            val priceStr = formatPrice(entry)
                            originalPrices[entry.productId] = priceStr
                        }
                    }
                }
                applyOriginalPrices()
            }
        }
    }

    /**
     * Returns the one-time price for "inapp" products. Otherwise it returns the formatted price of
     * the first pricing phase of the first subscription offer. For example, a subscription whose
     * first offer begins with a free-trial phase yields that trial phase's price. Any missing
     * piece yields an empty string.
     */
    private fun formatPrice(productDetails: ProductDetails?): String {
        if (productDetails == null) {
            return ""
        }
        if (productDetails.productType == "inapp") {
            return productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            if (productDetails.subscriptionOfferDetails != null && productDetails.subscriptionOfferDetails!!.size > 0) {
                if (productDetails.subscriptionOfferDetails!![0] != null && productDetails.subscriptionOfferDetails!![0].pricingPhases != null && productDetails.subscriptionOfferDetails!![0].pricingPhases
                        .pricingPhaseList != null && productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.size > 0
                ) {
                    if (productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0] != null && productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice != null) {
                        return productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                    }
                }
            }
        }
        return ""
    }

    private fun applyOriginalPrices() {
        // Each payment item whose offerId equals a stored product ID gets that formatted price as
        // originPrice. Items with no match keep their old value.
        val paymentItems: List<PaymentItem>? = AppConfigCache.instance.paymentItems
        if (paymentItems != null) {
            for (pi in paymentItems) {
                for ((key, value) in originalPrices.entries) {
                    if (key == pi.offerId) {
                        pi.originPrice = value
                    }
                }
            }
        }
        // Posted even when there are no payment items, so listeners are told to refresh after
        // every successful query.
        EventBus.getDefault().post("ReviewInAppUpdatePrice")
    }

    /**
     * Receives plain string events on the default EventBus, registered in onCreate and
     * unregistered in onDestroy.
     */
    @Subscribe
    fun event(event: String) {
        if (event == "toFinish") {
            finish()
        } else if (event == "ana_setting") {
            // Jumps to the third page only when the adapter has at least three pages. With the
            // two-page setup (no review config) the event is ignored.
            if ((findViewById<ViewPager?>(id.home_vp)?.adapter?.count ?: 0) >= 3) {
                findViewById<ViewPager?>(id.home_vp)?.setCurrentItem(2)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed();
        finish()
    }

    override fun onDestroy() {
        // Unregistering before destruction stops the bus from delivering events to a finished
        // activity. Ending the billing connection here also releases the client created in
        // initBilling.
        EventBus.getDefault().unregister(this)
        billingClient2?.endConnection()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any exception while building or sending the page-show event, including a JSONException
        // from put, is printed and swallowed, so resuming the screen is never blocked.
        try {
            val params = JSONObject()
            params.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            params.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            params.put("page_url", "review_home_page")
            EventTracker.instance.trackPageShow(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

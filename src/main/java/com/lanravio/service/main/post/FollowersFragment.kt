/*
 * Builds a two-column grid of follower offers and keeps it in step with String events from
 * EventBus. onViewCreated turns each "coin" or "iap" entry of the cached app settings into an
 * OrderItem, may put a free new-user row first, and hands the list to an OfferAdapter on prd_rv.
 * The event handlers later scroll that list, forward scroll messages, remove free rows or patch
 * prices. They all work through the adapter field, so they do nothing until onViewCreated has run
 * with a context. A tap leaves the fragment as an ItemClickEvent tagged "Followers".
 */
package com.lanravio.service.main.post

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseFragment
import app.rewards.ui.OfferAdapter
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support2.SpUtils
import app.support2.ThreadUtils
import app.tracking.AnalyticsEvent
import app.tracking.EventTracker
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.OrderItem
import com.lanravio.service.data.bean.reponse.ViewOffer
import com.lanravio.service.entity.ItemClickEvent
import com.tikbooster.fans.follower.like.app.R
import org.json.JSONException
import org.json.JSONObject

class FollowersFragment : PurchaseFragment() {

    companion object {
        /**
         * No offer data goes into the arguments Bundle; everything is read from AppConfigCache and
         * SharedPreferences when the view is created.
         */
        fun newInstance(): FollowersFragment {
            val args = Bundle()

            val fragment = FollowersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onViewCreated and read by the event handlers; it stays null if the context was null
     * then.
     */
    private var adapter: OfferAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.d6, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offers saved under "SP_FOLLOWER_OFFERS" are used below only as a fallback source of
        // originalPrice for "iap" offers. The result may be null or empty, and both cases are
        // checked before use.
        val spList = SpUtils.getList(
            AppContextHolder.appContext,
            "SP_FOLLOWER_OFFERS",
            ViewOffer::class.java
        )

        // 处理数据
        val orderItems: MutableList<OrderItem> = mutableListOf()
        val list: MutableList<OrderItem> = ArrayList()

        val settings = AppConfigCache.instance.appSettings
        if (settings != null) {
            val user = settings.user
            // Shows the free row for a user flagged new who has not completed the guide, or when
            // the stored flag "SP_LOCAL_NOTIFY_STATE" is true (default false).
            if ((user != null && user.is_new == true && !settings.guide) ||
                (SpUtils.get(context, "SP_LOCAL_NOTIFY_STATE", false) as Boolean)
            ) {
                // Added before any server offer, so it takes the first grid cell; its empty offer
                // id never matches in updatePrice.
                orderItems.add(OrderItem("", OrderItem.TYPE_COMMON, OrderItem.BUY_TYPE_FOLLOWER, "coin", settings.new_user_task.follow, true))

                // Clearing the flag means a flag-triggered free row appears on this view creation
                // only.
                SpUtils.put(context, "SP_LOCAL_NOTIFY_STATE", false)
                //打点
                try {
                    // If building this analytics payload throws a JSONException, the exception is
                    // only printed and the free row still stays in the list.
                    val jsonObject = JSONObject()
                    jsonObject.put("task_name", "free_package_show")
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(context))
                    jsonObject.put("page_url", "followers")
                    jsonObject.put("page_url_parameter", "title=followers")
                    EventTracker.instance
                        .trackEvent(AnalyticsEvent.FREE_PACKAGE_SHOW, jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Entries of any type other than "coin" or "iap" are skipped, and the order of
            // view_offers is kept.
            for (index in settings.view_offers.indices) {
                if ("coin" == settings.view_offers[index].type) {
                    val viewOffer = settings.view_offers[index]
                    // Followers rows pass BUY_TYPE_FOLLOWER where HeartsFragment passes
                    // BUY_TYPE_HEART.
                    val orderItem = OrderItem(
                        viewOffer.offer_id,
                        OrderItem.TYPE_COMMON,
                        viewOffer.follow,
                        OrderItem.BUY_TYPE_FOLLOWER,
                        viewOffer.type,
                        viewOffer.coins,
                        viewOffer.discount
                    )
                    orderItems.add(orderItem)
                } else if ("iap" == settings.view_offers[index].type) {
                    val viewOffer = settings.view_offers[index]
                    // The price starts as iap and is replaced by a non-blank live originalPrice,
                    // or else by a cached offer with the same offer_id. Example: the live offer
                    // has iap "X" and a blank originalPrice, and the cached copy has "Y", so the
                    // row shows "Y". If there are several cached matches, the last non-blank one
                    // wins.
                    var price = viewOffer.iap
                    if (viewOffer.originalPrice?.isNotBlank() == true) {
                        price = viewOffer.originalPrice
                    } else if (viewOffer.originalPrice.isNullOrBlank() && null != spList && spList.isNotEmpty()) {
                        for (offer in spList) {
                            if (viewOffer.offer_id == offer.offer_id) {
                                if (offer.originalPrice?.isNotBlank() == true) {
                                    price = offer.originalPrice
                                }
                            }
                        }
                    }
                    val orderItem = OrderItem(
                        viewOffer.offer_id,
                        OrderItem.TYPE_COMMON,
                        viewOffer.follow,
                        OrderItem.BUY_TYPE_FOLLOWER,
                        viewOffer.type,
                        price,
                        viewOffer.discount
                    )
                    orderItems.add(orderItem)
                }
            }

            if (orderItems.size > 0) {
                list.addAll(orderItems)
            }
        }
        // With a null context no adapter is built, and the grid stays empty.
        context?.let {
            adapter = OfferAdapter(it, list)
            adapter!!.setOnOfferClickListener(FollowersItemClickListener())
            val gridLayoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.isSmoothScrollbarEnabled = true
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.layoutManager =
                gridLayoutManager
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.setHasFixedSize(true)
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.adapter = adapter

            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.addOnScrollListener(FollowersScrollListener())

        }

    }

    class FollowersScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

        }

    }

    /**
     * 接收到到滑动到顶部的消息，则同时滑动下面的Fragment列表到顶部
     *
     * @param event 消息体
     */
    @Subscribe
    fun prdRvToTop(event: String) {
        // switch also receives every String, so "prdRvToTop" both scrolls this list and is
        // forwarded as "toTop". The scroll goes to the UI thread because EventBus by default
        // delivers on the posting thread.
        if ("prdRvToTop" == event) {
            ThreadUtils.runOnUiThread { scrollToTop(this@FollowersFragment) }
        }
    }

    /**
     * 转发滑动消息，并处理引导和免费奖励成功的消息
     *
     * @param event 消息体
     */
    @Subscribe
    fun switch(event: String) {

        if ("prdRvToTop" == event) {
            // The forwarded Strings reach these subscribers again but match none of their checks.
            EventBus.getDefault().post("toTop")
        } else if ("prdRvToBottom" == event) {
            EventBus.getDefault().post("toBottom")
        }

        if ("toGuide" == event) {
            view?.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.scrollToPosition(0)
        }
        if ("freeViewsSuccess" == event) {
            adapter?.removeFreeItems()
        }
    }

    /**
     * @param event 消息体
     */
    @Subscribe
    fun updatePrice(event: String) {
        // Needs AppConfigCache.viewOffers to be non-null when this event arrives. Each shown row
        // whose offerId equals an offer with a non-blank originalPrice is updated by position, and
        // rows without a match keep their price.
        if ("UpdateViewPrice" == event) {
            val orderItems = adapter?.data
            if (null != orderItems) {
                val list = AppConfigCache.instance.viewOffers!!
                for (index in list.indices) {
                    val item = AppConfigCache.instance.viewOffers!![index]
                    if (!TextUtils.isEmpty(item.originalPrice)) {
                        for (i in orderItems.indices) {
                            if (orderItems[i].offerId == item.offer_id) {
                                if (item.originalPrice?.isNotBlank() == true) {
                                    adapter?.updatePrice(i, item.originalPrice)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun scrollToTop(followersFragment: FollowersFragment) {
        // view is null after onDestroyView, so this call does nothing then.
        followersFragment.view
            ?.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.smoothScrollToPosition(0)
    }

    private class FollowersItemClickListener : OfferAdapter.OnOfferClickListener {
        override fun onOfferClick(item: OrderItem, position: Int) {
            EventBus.getDefault().post(ItemClickEvent(item, "Followers"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Builds a two-column grid of heart offers from the view_like_offers in the cached app settings
 * and keeps its prices current. onViewCreated maps each "coin" or "iap" entry to an OrderItem and
 * fills in in-app prices from the live settings or from offers cached under "SP_LIKE_OFFERS".
 * UpdatePrice later patches shown rows through the adapter field, so it does nothing before the
 * view is set up. A tap is reported as an ItemClickEvent tagged "Hearts".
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
import app.support2.SpUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.OrderItem
import com.lanravio.service.data.bean.reponse.ViewLikeOffer
import com.lanravio.service.entity.ItemClickEvent
import com.tikbooster.fans.follower.like.app.R

class HeartsFragment : PurchaseFragment() {

    companion object {
        fun newInstance(): HeartsFragment {
            val args = Bundle()

            val fragment = HeartsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in onViewCreated when a context exists; UpdatePrice reads it.
     */
    private var adapter: OfferAdapter? = null

    /**
     * @param event 消息体
     */
    @Subscribe
    fun prdRvToTop(event: String) {
        if ("prdRvToTop" == event) {
        }
    }
    /**
     * @param event 消息体
     */
    @Subscribe
    fun UpdatePrice(event: String) {
        // Requires AppConfigCache.viewLikeOffers to be non-null when "UpdateViewLikePrice"
        // arrives. Every row whose offerId matches an offer with a non-blank originalPrice gets
        // that price at its position.
        if ("UpdateViewLikePrice" == event) {
            val orderItems = adapter?.data
            if (null != orderItems) {
                val list = AppConfigCache.instance.viewLikeOffers!!
                for (index in list.indices) {
                    val item = AppConfigCache.instance.viewLikeOffers!![index]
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.d7, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or empty cached list just disables the price fallback below.
        val spList = SpUtils.getList(
            AppContextHolder.appContext,
            "SP_LIKE_OFFERS",
            ViewLikeOffer::class.java
        )

        val originItems: MutableList<OrderItem> = ArrayList()
        val list: MutableList<OrderItem> = mutableListOf()

        val settings = AppConfigCache.instance.appSettings
        if (settings != null) {
            // Unlike the follower tab, no free row is added; entries of any other type are
            // skipped.
            for (index in settings.view_like_offers.indices) {
                if ("coin" == settings.view_like_offers[index].type) {
                    val offer = settings.view_like_offers[index]
                    // Hearts rows pass BUY_TYPE_HEART where FollowersFragment passes
                    // BUY_TYPE_FOLLOWER.
                    val orderItem = OrderItem(
                        offer.offer_id,
                        OrderItem.TYPE_COMMON,
                        offer.like,
                        OrderItem.BUY_TYPE_HEART,
                        offer.type,
                        offer.coins,
                        offer.discount
                    )
                    originItems.add(orderItem)
                } else if ("iap" == settings.view_like_offers[index].type) {
                    val viewOffer = settings.view_like_offers[index]
                    // The price is iap unless the live originalPrice is non-blank. Otherwise the
                    // last non-blank originalPrice among cached offers with the same offer_id is
                    // used. Example: iap "X", live blank, cached "Y" gives "Y".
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
                        viewOffer.like,
                        OrderItem.BUY_TYPE_HEART,
                        viewOffer.type,
                        price,
                        viewOffer.discount
                    )
                    originItems.add(orderItem)
                }
            }
            if (originItems.size>0){
                list.addAll(originItems)
            }
        }

        // A null context leaves the adapter null and the grid empty.
        context?.let {
            adapter = OfferAdapter(it, list)
            adapter!!.setOnOfferClickListener(HeartsItemClickListener())
            val gridLayoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.isSmoothScrollbarEnabled = true
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.layoutManager = gridLayoutManager
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.setHasFixedSize(true)
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.adapter = adapter
        }
    }

    private class HeartsItemClickListener : OfferAdapter.OnOfferClickListener {
        override fun onOfferClick(item: OrderItem, position: Int) {
            // The "Hearts" tag tells the receiver which tab the tapped OrderItem came from.
            EventBus.getDefault().post(ItemClickEvent(item, "Hearts"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Builds a two-column grid of subscription offers from the subscribe_offers in the cached app
 * settings. onViewCreated turns each entry into an OrderItem with BUY_TYPE_SUB, taking its price
 * from the live originalPrice or from offers cached under "SP_SUB_OFFERS". UpdatePrice later
 * patches shown prices through the adapter field. Taps are reported as an ItemClickEvent tagged
 * "Subscribe".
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
import com.lanravio.service.data.bean.reponse.SubscribeOffer
import com.lanravio.service.entity.ItemClickEvent
import com.tikbooster.fans.follower.like.app.R

class SubscribeFragment : PurchaseFragment() {

    companion object {
        fun newInstance(): SubscribeFragment {
            return SubscribeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Stays null until onViewCreated runs with a context, and UpdatePrice returns early while it
     * is null.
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
        // Requires AppConfigCache.subscribeOffers to be non-null when "UpdateSubPrice" arrives.
        // Each shown row whose offerId matches a subscribe offer with a non-blank originalPrice is
        // updated at that position.
        if ("UpdateSubPrice" == event) {
            val orderItems = adapter?.data
            if (null != orderItems) {
                val list = AppConfigCache.instance.subscribeOffers!!
                for (index in list.indices) {
                    val item = AppConfigCache.instance.subscribeOffers!![index]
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
        return inflater.inflate(R.layout.d8, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Used only as a fallback source of prices, and ignored when null or empty.
        val spList = SpUtils.getList(
            AppContextHolder.appContext,
            "SP_SUB_OFFERS",
            SubscribeOffer::class.java
        )

        val originItems = ArrayList<OrderItem>()
        val list = mutableListOf<OrderItem>()

        // 处理数据
        val settings = AppConfigCache.instance.appSettings
        if (settings != null) {

            // Every subscribe offer becomes a row, with no filter on type.
            for (i in settings.subscribe_offers.indices) {
                val item = settings.subscribe_offers[i]
                // The price falls back from a non-blank live originalPrice to the last non-blank
                // cached originalPrice with the same offer_id, and then to iap. Example: iap "X"
                // with live and cached prices both blank keeps "X".
                var price = item.iap
                if (item.originalPrice?.isNotBlank() == true) {
                    price = item.originalPrice
                }else if (item.originalPrice.isNullOrBlank() && null != spList && spList.isNotEmpty()) {
                    for (offer in spList) {
                        if (item.offer_id == offer.offer_id) {
                            if (offer.originalPrice?.isNotBlank() == true) {
                                price = offer.originalPrice
                            }
                        }
                    }
                }
                // The argument layout differs from the offer rows: the buy type sits third, followed
                // by followCount and coinCount.
                val orderItem = OrderItem(item.offer_id, OrderItem.TYPE_COMMON, OrderItem.BUY_TYPE_SUB, item.followCount, item.coinCount, price, item.discount)
                originItems.add(orderItem)
            }
        }
        // When settings are null, the adapter still gets an empty list.
        if (originItems.size>0){
            list.addAll(originItems)
        }
        // With a null context no adapter is created, and UpdatePrice has nothing to update.
        context?.let {
            adapter = OfferAdapter(it, list)
            adapter!!.setOnOfferClickListener(SubscribeItemClickListener())
            val gridLayoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.isSmoothScrollbarEnabled = true
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.layoutManager = gridLayoutManager
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.setHasFixedSize(true)
            view.findViewById<RecyclerView>(com.lanravio.service.R.id.prd_rv)?.adapter = adapter
        }
    }

    private class SubscribeItemClickListener : OfferAdapter.OnOfferClickListener {
        override fun onOfferClick(item: OrderItem, position: Int) {
            // The "Subscribe" tag marks the tab the tapped OrderItem came from.
            EventBus.getDefault().post(ItemClickEvent(item, "Subscribe"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

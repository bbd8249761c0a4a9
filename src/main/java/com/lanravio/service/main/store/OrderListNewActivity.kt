package com.lanravio.service.main.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ToastUtils
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.NewOrder
import com.lanravio.service.data.bean.reponse.OrderResponse
import com.lanravio.service.main.WebActivity
import com.lanravio.service.main.adapter.OrderListAdapter
import com.tikbooster.fans.follower.like.app.R
import io.reactivex.disposables.Disposable

/**
 * The order list: the device's orders (GET v1/order/list through IOrderService), newest first,
 * then the next pages by nextPageUrl while the list is scrolled to its end. Rebuy opens the
 * order's buy-again URL.
 */
class OrderListNewActivity : BaseActivity() {
    private val adapter by lazy { OrderListAdapter(this) }
    private var nextPageUrl: String? = null
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        findViewById<View>(R.id.order_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.order_rv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setActionListener(object : OrderListAdapter.OnOrderActionListener {
            override fun onCustomService(order: NewOrder, position: Int) {
                ToastUtils.show(order.orderId)
            }

            override fun onReBuy(order: NewOrder, position: Int) {
                startActivity(Intent(this@OrderListNewActivity, WebActivity::class.java).putExtra("url", order.buyAgainActionUrl))
            }
        })
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    nextPageUrl?.let { load(it, false) }
                }
            }
        })
        load("v1/order/list", true)
    }

    private fun load(path: String, first: Boolean) {
        if (loading) {
            return
        }
        loading = true
        RepositoryNewNew.getInstacne().getOrderList(object : Observer<BaseBean<OrderResponse>>() {
            override fun OnSuccess(t: BaseBean<OrderResponse>?) {
                val page = t?.data ?: return
                nextPageUrl = page.nextPageUrl?.takeIf { it.isNotEmpty() }
                if (first) {
                    adapter.setOrders(page.itemList ?: ArrayList())
                } else {
                    adapter.appendOrders(page.itemList ?: ArrayList())
                }
                findViewById<View>(R.id.order_empty).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }

            override fun OnFail(s: String?) {
                ToastUtils.show(s)
            }

            override fun OnCompleted() {
                loading = false
            }

            override fun OnDisposable(d: Disposable?) {
            }
        }, path)
    }
}

package com.lanravio.service.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ToastUtils
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.CouponGetWay
import com.lanravio.service.data.bean.reponse.CouponInfo
import com.lanravio.service.data.bean.request.ReceiveCoupon
import com.lanravio.service.main.store.adapter.CouponListAdapter
import com.tikbooster.fans.follower.like.app.R
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * One tab of the coupon centre: its coupons, or the ways to get some when it has none. A tap on a
 * coupon receives it (POST v1/couponCode/receive); on success "receiveCouponSuccess" makes
 * CouponActivity reload.
 */
class CouponFragment : Fragment() {

    companion object {
        fun newInstance(name: String, list: ArrayList<CouponInfo>, getWay: CouponGetWay?): CouponFragment {
            return CouponFragment().apply {
                arguments = Bundle().apply {
                    putString("name", name)
                    putSerializable("list", list)
                    putSerializable("getWay", getWay)
                }
            }
        }
    }

    private var adapter: CouponListAdapter? = null
    private var coupons: List<CouponInfo> = ArrayList()
    private var argsRead = false

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coupon, container, false)
        adapter = CouponListAdapter(requireContext(), false, false)
        adapter?.setOnItemClickListener { receive(it) }
        val list = view.findViewById<RecyclerView>(R.id.coupon_rv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        if (!argsRead) (arguments?.getSerializable("list") as? ArrayList<CouponInfo>)?.let { coupons = it }
        argsRead = true
        (arguments?.getSerializable("getWay") as? CouponGetWay)?.let { getWay ->
            view.findViewById<TextView>(R.id.coupon_get_way).text =
                (listOf(getWay.title) + (getWay.wayList ?: emptyList())).joinToString("\n")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateCoupons(coupons)
    }

    fun updateCoupons(list: List<CouponInfo>) {
        coupons = list
        val view = view ?: return
        adapter?.setData(list)
        view.findViewById<View>(R.id.coupon_get_way).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun receive(info: CouponInfo) {
        RepositoryNewNew.getInstacne().receiveCoupon(object : Observer<BaseBean<String>>() {
            override fun OnSuccess(t: BaseBean<String>?) {
                EventBus.getDefault().post("receiveCouponSuccess")
            }

            override fun OnFail(s: String?) {
                ToastUtils.show(s)
            }

            override fun OnCompleted() {
            }

            override fun OnDisposable(d: Disposable?) {
            }
        }, ReceiveCoupon(info.id))
    }
}

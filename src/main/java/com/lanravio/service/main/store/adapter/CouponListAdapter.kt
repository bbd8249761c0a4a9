package com.lanravio.service.main.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.data.bean.reponse.CouponInfo
import com.tikbooster.fans.follower.like.app.R

/**
 * Coupon rows: value, kind and the offers it serves. [disabled] greys the rows out and takes no
 * taps; [checkable] shows the check mark of the chosen coupon.
 */
class CouponListAdapter(
    private val context: Context,
    private val disabled: Boolean,
    private val checkable: Boolean
) : RecyclerView.Adapter<CouponListAdapter.CouponHolder>() {

    private var data: List<CouponInfo> = ArrayList()
    private var onItemClick: ((CouponInfo) -> Unit)? = null

    fun setOnItemClickListener(listener: (CouponInfo) -> Unit) {
        onItemClick = listener
    }

    fun setData(list: List<CouponInfo>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        return CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false))
    }

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val info = data[position]
        holder.value.text = if (info.type == "discount") "${info.value}% off" else info.value.toString()
        holder.offerType.text = info.offerType
        holder.check.visibility = if (checkable) View.VISIBLE else View.GONE
        holder.check.isChecked = info.isChecked
        holder.itemView.alpha = if (disabled) 0.4f else 1f
        holder.itemView.setOnClickListener {
            if (!disabled) {
                onItemClick?.invoke(info)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    class CouponHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById<TextView>(R.id.coupon_value)
        val offerType: TextView = view.findViewById<TextView>(R.id.coupon_offer_type)
        val check: CheckBox = view.findViewById<CheckBox>(R.id.coupon_check)
    }
}

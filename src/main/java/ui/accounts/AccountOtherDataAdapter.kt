/*
 * Shows AccountOtherDataDetail entries as rows, each drawn from its nested ItemData. setData
 * replaces the whole list and redraws it. onCreateViewHolder inflates a row, whose views
 * ViewHolder looks up once, and onBindViewHolder fills them. The cached hasMore flag picks the
 * background and number colour, item.iconName picks the number's leading icon, and needVip shows a
 * VIP badge. A click passes the item to the listener, then reports the view to the Sensors
 * analytics helper.
 */
package ui.accounts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanravio.service.AppConfigCache
import com.lanravio.service.entity.review.AccountOtherDataDetail
import com.lanravio.service.entity.review.ItemData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tikbooster.fans.follower.like.app.R

import app.support2.NumberFormatter

import icon.IconNames

/**
 * The listener may be null; then a row click reaches only the analytics call.
 */
class AccountOtherDataAdapter(private var listener: OnItemClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(data: ItemData)
    }

    private var data: ArrayList<AccountOtherDataDetail> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val datum = data[position]
        val viewHolder = holder as ViewHolder
        // An entry without ItemData returns before any view is touched, so a recycled row keeps
        // what the previous item set, including its click listener.
        val item: ItemData = datum?.data ?: return
        // hasMore is read on every bind and picks one of two background and text-colour pairs. A
        // change shows only on rows bound afterwards.
        if (AppConfigCache.instance.hasMore) {
            viewHolder.backgroundLayout?.setBackgroundResource(R.drawable.bw)
            viewHolder.numberView?.setTextColor(Color.parseColor("#FFFBF4"))
        } else {
            viewHolder.backgroundLayout?.setBackgroundResource(R.drawable.o4)
            viewHolder.numberView?.setTextColor(Color.parseColor("#373533"))
        }
        viewHolder.numberView?.setText(NumberFormatter.formatCount(item.number))
        viewHolder.titleView?.setText(item.title)
        // Both branches set visibility because recycled rows carry the previous item's state.
        if (item.needVip) {
            viewHolder.vipIcon.visibility = View.VISIBLE
        } else {
            viewHolder.vipIcon.visibility = View.GONE
        }
        // The icon sits left of the number. A name matching none of the eight falls back to the
        // drawable used for the third name.
        when (item.iconName) {
            IconNames.thirdIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bz, 0, 0, 0)
            IconNames.fourthIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c0, 0, 0, 0)
            IconNames.fifthIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c1, 0, 0, 0)
            IconNames.sixthIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c2, 0, 0, 0)
            IconNames.secondIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.by, 0, 0, 0)
            IconNames.seventhIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c3, 0, 0, 0)
            IconNames.eighthIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c4, 0, 0, 0)
            IconNames.firstIconName() -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bx, 0, 0, 0)
            else -> viewHolder.numberView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bz, 0, 0, 0)
        }
        // A fresh listener is set on each bind so the click captures this row's item, not one from
        // an earlier binding.
        holder.itemView.setOnClickListener { v ->
            listener?.onItemClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.f_, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var numberView: TextView? = view.findViewById(R.id.je)
        var titleView: TextView? = view.findViewById(R.id.pt)
        var backgroundLayout: RelativeLayout? = view.findViewById(R.id.a0p)
        val vipIcon: ImageView = view.findViewById(R.id.aky)
    }

    /**
     * A null or empty list is ignored and the current rows stay shown. Otherwise the adapter's own
     * list is emptied and refilled, and every row rebinds.
     */
    fun setData(newData: List<AccountOtherDataDetail>?) {
        if (newData == null || newData.isEmpty()) return
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }
}

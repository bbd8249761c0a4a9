/*
 * Binds each SlotCoinDialog offer to one row, showing coin and spin counts, an optional discount
 * badge, a price, and a background that marks whether the offer is selected. Row taps go through
 * the adapter's own item-click path, so the listener set with setOnItemClickListener receives
 * them, as in SlotCoinListDialog.
 */
package app.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.widget.singleClick
import com.tikbooster.fans.follower.like.app.R

class SlotCoinAdapter(layoutResId: Int, data: List<SlotCoinDialog>?) :
    BaseQuickAdapter<SlotCoinDialog, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SlotCoinDialog) {
        holder.setText(R.id.coins_tv, item.coins.toString())
        holder.setText(R.id.spins_tv, item.spins.toString())
        // Only 1 to 99 shows the badge, and it prints the remainder: a discount of 30 gives "70%".
        // A value of 0 or 100, or any value outside that range, hides the badge.
        if (item.discount in 1..99) {
            holder.setVisible(R.id.discount_layout, true)
            holder.setText(R.id.discount_tv,
                (100 - item.discount).toString() + "%"
            )
        } else {
            holder.setGone(R.id.discount_layout, true)
        }
        // The store price is used when it has text, and iap is the fallback.
        if (item.googlePrice.isNullOrEmpty()) {
            holder.setText(R.id.price_tv, item.iap.toString())
        } else {
            holder.setText(R.id.price_tv, item.googlePrice.toString())
        }

        val itemLayout: ConstraintLayout? = holder.getView(R.id.item_layout)

        if (item.isSelect) {
            itemLayout?.setBackgroundResource(R.drawable.bg_item_selected)
        } else {
            itemLayout?.setBackgroundResource(R.drawable.bg_item_normal)
        }
        holder.itemView.singleClick {
            this@SlotCoinAdapter.setOnItemClick(it, holder.adapterPosition)
        }
    }
}

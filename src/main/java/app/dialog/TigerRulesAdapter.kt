/*
 * Fills one rules grid cell per TigerRulesBean: its three text fields go into the cell's three
 * text views and its icon resource id goes into the image view.
 */
package app.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.TigerRulesBean
import com.tikbooster.fans.follower.like.app.R

class TigerRulesAdapter(
    layoutResId: Int, data: List<TigerRulesBean>
) : BaseQuickAdapter<TigerRulesBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TigerRulesBean) {
        holder.setText(R.id.ae_, item.desc)
        holder.setText(R.id.aeb, item.desc1)
        holder.setText(R.id.aed, item.desc2)
        holder.setImageResource(R.id.ae7, item.icon)

    }
}

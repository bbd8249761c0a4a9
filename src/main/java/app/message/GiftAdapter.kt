package app.message

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.live.MockGift
import com.tikbooster.fans.follower.like.app.R

/** The live room's gift row: each gift's icon, name and price in coins. */
class GiftAdapter(layoutResId: Int, data: ArrayList<MockGift>) :
    BaseQuickAdapter<MockGift, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MockGift) {
        holder.setText(R.id.gift_name_tv, item.name)
        holder.setText(R.id.gift_coin_tv, item.coins.toString())
        Glide.with(holder.itemView).load(item.iconUrl).error(R.drawable.ff).into(holder.getView<ImageView>(R.id.gift_iv))
    }
}

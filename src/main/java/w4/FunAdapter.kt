package w4

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.R
import com.lanravio.service.data.bean.reponse.welvevia.PostItem
import m4.PostType

/**
 * The grid of one anchor's posts: a post's picture (a video shows the anchor's avatar), its coins
 * and a lock while it is locked (lockTime 0 or more).
 */
class FunAdapter(layoutResId: Int, data: MutableList<PostItem>, private val avatar: String) :
    BaseQuickAdapter<PostItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PostItem) {
        val url = if (item.type == PostType.videoType()) avatar else item.url
        Glide.with(holder.itemView).load(url)
            .placeholder(com.tikbooster.fans.follower.like.app.R.drawable.ub)
            .into(holder.getView<ImageView>(R.id.post_iv))
        holder.setText(R.id.post_coins_tv, item.coins.toString())
        holder.setGone(R.id.post_lock_iv, item.lockTime < 0)
    }

    /** Puts the changed post in place of the one with its id. */
    fun updateItem(item: PostItem) {
        val index = data.indexOfFirst { it.postId == item.postId }
        if (index >= 0) {
            data[index] = item
            notifyItemChanged(index)
        }
    }
}

package app.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.live.LiveMessage
import com.tikbooster.fans.follower.like.app.R
import m4.LiveMessageStyle

/**
 * The live room's chat lines: "name: text"; a gift line names the gift. A long press hands the
 * line's text to the callback.
 */
class LiveMessageAdapter(data: ArrayList<LiveMessage>, private val callback: ClipboardCallback) :
    BaseQuickAdapter<LiveMessage, BaseViewHolder>(R.layout.item_live_message, data) {

    interface ClipboardCallback {
        fun onLongClickItem(message: String?)
    }

    override fun convert(holder: BaseViewHolder, item: LiveMessage) {
        val text = if (item.style == LiveMessageStyle.gift) "${item.content} ${item.giftName ?: ""}".trim() else item.content
        holder.setText(R.id.live_name_tv, item.username)
        holder.setText(R.id.live_content_tv, text)
        holder.itemView.setOnLongClickListener {
            callback.onLongClickItem(item.content)
            true
        }
    }
}

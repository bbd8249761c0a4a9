package app.message

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.live.PrivateMessage
import com.lanravio.service.widget.CircleBorderTransform
import com.tikbooster.fans.follower.like.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The chat list: each chat's anchor, last message, its time and a red point while unread. */
class MessageListAdapter(layoutResId: Int, data: ArrayList<PrivateMessage>) :
    BaseQuickAdapter<PrivateMessage, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PrivateMessage) {
        holder.setText(R.id.chat_name_tv, item.anchorName)
        holder.setText(R.id.chat_last_tv, item.lastMessage)
        holder.setText(R.id.chat_time_tv, SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(item.lastMessageTime)))
        holder.setVisible(R.id.chat_red_point, item.showRedPoint)
        val avatar = holder.getView<ImageView>(R.id.chat_avatar_iv)
        Glide.with(avatar).load(item.anchorAvatar).error(R.drawable.default_avatar)
            .transform(CircleBorderTransform(avatar.context)).into(avatar)
    }

    fun clearRedPointAt(position: Int) {
        if (position in data.indices) {
            data[position].showRedPoint = false
            notifyItemChanged(position)
        }
    }
}

package app.message

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanravio.service.entity.live.PrivateMsgDetail
import com.lanravio.service.widget.BlurTransform
import com.lanravio.service.widget.CircleBorderTransform
import com.tikbooster.fans.follower.like.app.R
import core.MsgTypes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One chat's messages, oldest first. An entry with id 0 is a date line. The anchor's messages sit
 * on the left with their avatar, the user's on the right with avatarUrl; a locked message shows
 * its price and a locked picture is blurred. A tap on a picture, a video or a locked message goes
 * to the listener.
 */
class PrivateMsgAdapter(
    list: MutableList<PrivateMsgDetail?>?,
    private val listener: PrivateMsgClickListener,
    private val avatarUrl: String
) : RecyclerView.Adapter<PrivateMsgAdapter.Holder>() {

    interface PrivateMsgClickListener {
        fun onItemClick(obj: PrivateMsgDetail?, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val data = ArrayList<PrivateMsgDetail>(list?.filterNotNull() ?: emptyList())

    fun getData(): MutableList<PrivateMsgDetail> = data

    fun setNewData(list: List<PrivateMsgDetail>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(list: List<PrivateMsgDetail>) = addData(data.size, list)

    fun addData(index: Int, list: List<PrivateMsgDetail>) {
        data.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    /** Shows the message with the same id as unlocked. */
    fun refreshDetail(detail: PrivateMsgDetail) {
        val index = data.indexOfFirst { it.id == detail.id }
        if (index >= 0) {
            data[index].needUnlock = false
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_private_msg, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        val dateTv = view.findViewById<TextView>(R.id.msg_date_tv)
        val row = view.findViewById<LinearLayout>(R.id.msg_row)
        val isDate = item.id == 0
        dateTv.visibility = if (isDate) View.VISIBLE else View.GONE
        row.visibility = if (isDate) View.GONE else View.VISIBLE
        dateTv.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(item.createTime))
        view.setOnClickListener(null)
        if (isDate) return

        row.gravity = if (item.onTheRight) Gravity.END else Gravity.START
        val anchorAvatar = view.findViewById<ImageView>(R.id.msg_avatar_left)
        val myAvatar = view.findViewById<ImageView>(R.id.msg_avatar_right)
        anchorAvatar.visibility = if (item.onTheRight) View.GONE else View.VISIBLE
        myAvatar.visibility = if (item.onTheRight) View.VISIBLE else View.GONE
        val avatarView = if (item.onTheRight) myAvatar else anchorAvatar
        Glide.with(avatarView).load(if (item.onTheRight) avatarUrl else item.avatar).error(R.drawable.default_avatar)
            .transform(CircleBorderTransform(view.context)).into(avatarView)

        val content = view.findViewById<TextView>(R.id.msg_content_tv)
        val image = view.findViewById<ImageView>(R.id.msg_image_iv)
        val lock = view.findViewById<TextView>(R.id.msg_lock_tv)
        val isText = item.type == MsgTypes.text()
        content.visibility = if (isText && !item.needUnlock) View.VISIBLE else View.GONE
        content.text = item.content
        content.setBackgroundResource(if (item.onTheRight) R.drawable.bg_chat_right else R.drawable.bg_chat_left)
        image.visibility = if (isText) View.GONE else View.VISIBLE
        if (!isText) {
            val request = Glide.with(image).load(item.content).error(R.drawable.ub)
            if (item.needUnlock) request.transform(BlurTransform(25, 5)).into(image) else request.into(image)
        }
        lock.visibility = if (item.needUnlock) View.VISIBLE else View.GONE
        lock.text = view.context.getString(R.string.live_unlock_coins, item.needCoins)
        if (!isText || item.needUnlock) view.setOnClickListener { listener.onItemClick(item, holder.bindingAdapterPosition) }
    }
}

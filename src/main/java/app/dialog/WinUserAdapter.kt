/*
 * Binds each WinUserInfo to one list row: a round, bordered avatar loaded with Glide and a single
 * line that joins the username and the text with a space.
 */
package app.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.support.AppContextHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanravio.service.entity.WinUserInfo
import com.lanravio.service.widget.CircleBorderTransform
import com.tikbooster.fans.follower.like.app.R

class WinUserAdapter(
    layoutResId: Int, data: List<WinUserInfo>
) : BaseQuickAdapter<WinUserInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WinUserInfo) {
        holder.getView<ImageView>(R.id.ee).run {
            // Glide is given the application context, so the load is not tied to the lifecycle of
            // the screen that shows the list.
            Glide.with(AppContextHolder.appContext).load(item.avatar).placeholder(R.drawable.ff)
                .error(R.drawable.ff).transform(CircleBorderTransform(AppContextHolder.appContext)).into(this)
        }
        // Kotlin string concatenation prints a null username or text as "null".
        holder.setText(R.id.amf, item.username + " " + item.text)
    }
}

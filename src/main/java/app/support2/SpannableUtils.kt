package app.support2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import app.support.AppContextHolder
import app.support.ScreenUtils
import app.ui.tagspan.TextTagSpan
import com.bumptech.glide.Glide
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.entity.live.LiveMessage
import com.lanravio.service.widget.CircleBorderTransform
import com.tikbooster.fans.follower.like.app.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object SpannableUtils {
    private val TAG = "SpannableUtils"
    fun appendImage(sb: SpannableStringBuilder,
                    url: String?,
                    drawable: Drawable,
                    hasBorder: Boolean,
                    needCircle: Boolean,
                    pushText: TextView?) {

        var index = sb.length
        sb.append("[image]")
        drawable.setBounds(0, 0, ScreenUtils.dp2px(16f), ScreenUtils.dp2px(16f))
        val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        sb.setSpan(span, index, index + "[image]".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if(url == null || url.isEmpty()){
            return
        }
        var context = AppContextHolder.appContext
        var requestBuilder = Glide.with(context)
                .load(url)
        if(hasBorder){
            requestBuilder.transform(CircleBorderTransform(context, ScreenUtils.dp2px(1f), Color.parseColor("#ffffff")))
        }
        if(needCircle){
            requestBuilder.transform(CircleBorderTransform(context))
        }
        requestBuilder.into(object :CustomTarget<Drawable>(){
            override fun onLoadCleared(placeholder: Drawable?) {
                ThreadUtils.runOnUiThread(Runnable { updateImageView(drawable, sb, span, pushText) })
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                ThreadUtils.runOnUiThread(Runnable { updateImageViewOnFail(drawable, sb, span, pushText) })
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                ThreadUtils.runOnUiThread(Runnable {updateImageViewOnResource(resource, sb, span, pushText) })
            }


            private fun updateImageView(drawable: Drawable,
                                        sb: SpannableStringBuilder,
                                        span: ImageSpan,
                                        pushText: TextView?
            ) {
                replaceImageSpan(drawable, sb, span, 16f, 16f, ImageSpan.ALIGN_BOTTOM)
                pushText?.setText(sb)
            }

            private fun updateImageViewOnFail(drawable: Drawable,
                                        sb: SpannableStringBuilder,
                                        span: ImageSpan,
                                        pushText: TextView?
            ) {
                replaceImageSpan(drawable, sb, span, 16f, 16f, ImageSpan.ALIGN_BOTTOM)
                pushText?.setText(sb)
            }

            private fun updateImageViewOnResource(resource: Drawable,
                                        sb: SpannableStringBuilder,
                                        span: ImageSpan,
                                        pushText: TextView?
            ) {
                replaceImageSpan(resource, sb, span, 16f, 16f, ImageSpan.ALIGN_BOTTOM)
                pushText?.setText(sb)
            }
        })
    }

    fun appendColoredText(sb: SpannableStringBuilder,
                                  str: String, colorStr: String){
        val ss = SpannableString(str)
        var tas = TextAppearanceSpan(null, Typeface.NORMAL, ScreenUtils.sp2px(11f),
                ColorStateList.valueOf(Color.parseColor(colorStr)), null)
        ss.setSpan(tas, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(ss)
    }

    fun appendUserLevel(sb: SpannableStringBuilder, message: LiveMessage?) {
        if (message == null) {
            return
        }
        val level = message.level
        val content = "[userLevel] $level"
        val start = sb.length
        val end = start + content.length
        sb.append(content)
        val whiteResId: Int
        val blackResId: Int
        if (level > 10) {
            whiteResId = R.drawable.p9
            blackResId = R.drawable.pa
        } else {
            whiteResId = R.drawable.p_
            blackResId = R.drawable.pb
        }

        val context = AppContextHolder.appContext
        val span = TextTagSpan(context, level.toString(), context.resources.getColor(R.color.j9),
                whiteResId, 0, blackResId)
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun appendNickname(sb: SpannableStringBuilder,
                               nickname: String){
        var tas = TextAppearanceSpan(null, Typeface.NORMAL, ScreenUtils.sp2px(11f),
                ColorStateList.valueOf(Color.parseColor("#FFDC60")), null)
        var start = sb.length
        var end = start + nickname.length
        sb.append(nickname)
        sb.setSpan(tas, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    fun buildCoinMessage(st: SlotCoinDialog?):String{
        if(st == null) return ""
        val sb = SpannableStringBuilder()
        sb.append("After purchase, you will get ")
        appendColoredText(sb, st.coins.toString() + " coins ", "#FFB854")
        sb.append("and ")
        appendColoredText(sb, st.spins.toString() + " free spins ", "#FFB854")
        sb.append("immediately. Free spin costs 10 coins per bet.")
        return sb.toString()

    }
    fun replaceImageSpan(drawable: Drawable,
                         spannable: Spannable?,
                         placeSpan: ImageSpan,
                         width: Float, height: Float,
                         verticalAlignment: Int) {


        val start = spannable?.getSpanStart(placeSpan)?:-1
        val end = spannable?.getSpanEnd(placeSpan)?:-1
        if (start == -1 || end == -1) {
            return
        }
        drawable.setBounds(0, 0, ScreenUtils.dp2px(width), ScreenUtils.dp2px(height))
        val span = ImageSpan(drawable, verticalAlignment)
        spannable?.removeSpan(placeSpan)
        spannable?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/*
 * ImageSpan that draws a tag: a background drawable sized to the label, an icon bitmap at its
 * left, then the label text, each vertically centred in the line. The init block prepares the
 * paint and a single-line StaticLayout once. getSize reports the width the span takes, and draw
 * reuses the same text bounds to size the background. An empty text falls back to the default
 * label, and color 0 keeps the default color.
 */
package app.ui.tagspan

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ImageSpan
import androidx.core.content.res.ResourcesCompat
import app.support.ScreenUtils
import com.tikbooster.fans.follower.like.app.R

/**
 * 文字标签span
 */
class TextTagSpan(
    private val context: Context,
    text: String,
    color: Int,
    private val drawableRes: Int,
    verticalAlignment: Int,
    private val bitmapRes: Int,
    ) : ImageSpan(context, drawableRes, verticalAlignment) {

    private var textColor: Int = 0
    private var tagText: String = "buy"
    private val textSize: Int = ScreenUtils.sp2px(8.0f)

    /**
     * 文字垂直位置的微调量
     */
    private var verticalOffset = ScreenUtils.dp2px(-2.0f).toFloat()

    private val textPaint = TextPaint()
    private val textLayout: StaticLayout

    init {
        //初始化文字
        if (!TextUtils.isEmpty(text)) {
            tagText = text
        }
        //初始化颜色
        if (color != 0) {
            textColor = color
        }
        //初始化textPaint
        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.n)

        //初始化textLayout
        val textWidth = Layout.getDesiredWidth(tagText,0,tagText.length,textPaint)
        // toInt truncates, so the +1 keeps the layout at least as wide as the text; for example
        // 23.6 gives 24, which stops the label from wrapping.
        val canvasWidth = textWidth.toInt() + 1
        //居中对齐
        textLayout = StaticLayout(tagText, textPaint, canvasWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //提前获取文字高度，以确保后续几个地方可用
        val textBounds = Rect()
        textPaint.getTextBounds(tagText,0,tagText.length,textBounds)

        // The background is 14dp (icon) + 3dp (left inset) + 6dp wider than the text bounds and a
        // fixed 14dp high.
        val textHeight = textBounds.height()
        //先把背景画了
        getDrawable()?.apply {

            // 设置iconSpan的范围
            setBounds(0, 0, textBounds.width() + ScreenUtils.dp2px(14f)+ScreenUtils.dp2px(3f)+ ScreenUtils.dp2px(6f), ScreenUtils.dp2px(14f))

            // getDrawable returns a fresh instance each time, so setBounds here changes no other
            // user of it; if it returns null, the method returns and neither the background nor
            // the text is drawn.
            val mCanvas = canvas
            // With top 0, bottom 40 and a 14px background, translationY is (40 - 14) / 2 + 0 = 13.
            mCanvas.save()
            // 计算y坐标，使背景在行内垂直居中
            val translationY =
                (bottom - top - bounds.bottom) / 2 + top//ImageSpan+高低设定后，重新开始居中对齐
            // 绘制图片到mCanvas
            mCanvas.translate(x, translationY.toFloat())
            draw(mCanvas)
            //画 icon
            val iconBitmap = BitmapFactory.decodeResource(context.resources, bitmapRes)
            // The bitmap is decoded on every draw; the icon fills 3dp to 17dp horizontally and the
            // full 14dp height, in translated coordinates.
            val globeRect = Rect(ScreenUtils.dp2px(3f),ScreenUtils.dp2px(0f),ScreenUtils.dp2px(17f),ScreenUtils.dp2px(14f))
            mCanvas.drawBitmap(iconBitmap,null, globeRect,null)
            mCanvas.restore()
        } ?: return

       //第一个原点位置，当前原点的位置
        val textTop = (bottom - top - textHeight + verticalOffset) /2 + top

        // verticalOffset is -2dp, and halving with the rest of the expression moves the text up by
        // 1dp.
        var mCanvas = canvas
        mCanvas.save()
        // The text starts at 17dp, right after the icon's right edge.
        val firstTranslationX = x + ScreenUtils.dp2px(3f) + ScreenUtils.dp2px(14f)
        //使用canvas.translate(x,y)将坐标原点调整到文字位置，再用StaticLayout绘制
        mCanvas.translate(firstTranslationX, textTop)
        textLayout.draw(mCanvas)
        mCanvas.restore()
    }

    override fun getDrawable(): Drawable? {
        return context.getDrawable(drawableRes)
    }



    /**
     * The font metrics are left untouched, so the line height is not changed; width is text bounds
     * right plus 25dp, for example 30 + 14 + 3 + 8 = 55px at a density of 1.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textBounds = Rect()
        textPaint.getTextBounds(tagText,0,tagText.length,textBounds)
        val size = textBounds.right + ScreenUtils.dp2px(14f)+ScreenUtils.dp2px(3f)
        return size + ScreenUtils.dp2px(8f)
    }
}

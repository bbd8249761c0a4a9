// Plain stand-in for romandanylyk's PageIndicatorView (not served by Maven Central): one dot per page, the
// selected one drawn solid.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rd.animation.type.AnimationType

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var count = 3
        set(value) {
            field = value
            invalidate()
        }
    var selection = 0
        private set

    fun setAnimationType(type: AnimationType) {
    }

    fun setSelected(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 4f
        val step = radius * 4
        val start = (width - step * (count - 1)) / 2
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.WHITE else Color.GRAY
            canvas.drawCircle(start + step * i, height / 2f, radius, paint)
        }
    }
}

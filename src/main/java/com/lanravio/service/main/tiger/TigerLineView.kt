package com.lanravio.service.main.tiger

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws the winning pay lines over the 5 x 3 reels. Lines are numbered from 1; LINES[n - 1] holds
 * the row (0 top, 1 middle, 2 bottom) that line n crosses on each reel.
 */
class TigerLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val lines = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * context.resources.displayMetrics.density
        color = Color.YELLOW
    }

    fun setNewLines(newLines: ArrayList<Int>) {
        lines.clear()
        lines.addAll(newLines)
        invalidate()
    }

    fun clearLines() {
        lines.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 5f
        val cellHeight = height / 3f
        for (line in lines) {
            val rows = LINES.getOrNull(line - 1) ?: continue
            for (reel in 0 until rows.size - 1) {
                canvas.drawLine(
                    cellWidth * (reel + 0.5f), cellHeight * (rows[reel] + 0.5f),
                    cellWidth * (reel + 1.5f), cellHeight * (rows[reel + 1] + 0.5f), paint
                )
            }
        }
    }

    companion object {
        val LINES = arrayOf(
            intArrayOf(1, 1, 1, 1, 1), intArrayOf(0, 0, 0, 0, 0), intArrayOf(2, 2, 2, 2, 2),
            intArrayOf(0, 1, 2, 1, 0), intArrayOf(2, 1, 0, 1, 2), intArrayOf(0, 0, 1, 2, 2),
            intArrayOf(2, 2, 1, 0, 0), intArrayOf(1, 0, 0, 0, 1), intArrayOf(1, 2, 2, 2, 1)
        )
    }
}

package app.support

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock

object ScreenUtils {
    // Taps closer together than this count as one.
    private const val FAST_CLICK_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels

    /** Width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context?): IntArray = intArrayOf(getScreenWidth(context), getScreenHeight(context))

    /** True when the last tap was less than half a second ago. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < FAST_CLICK_MS
        lastClickTime = now
        return fast
    }
}

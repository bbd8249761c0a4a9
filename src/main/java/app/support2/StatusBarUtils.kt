package app.support2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.tikbooster.fans.follower.like.app.R

object StatusBarUtils {
    private val STATUS_BAR_ID: Int = R.id.abe
    private val STATUS_BAR_PLACEHOLDER_ID: Int = R.id.abg
    private var statusBarMode = 1

    fun setStatusBarAlpha(activity: Activity, alpha: Int) {
        val contentFrameLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
        var statusBarView = contentFrameLayout.findViewById(STATUS_BAR_PLACEHOLDER_ID) as View?
        if (statusBarView != null) {
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        } else {
            contentFrameLayout.addView(createStatusBarView(activity, alpha))
        }
    }

    @SuppressLint("ResourceType")
    fun createStatusBarView(activity: Activity, alpha: Int): View {
        val statusBarView = View(activity)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
        statusBarView.layoutParams = lp
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        statusBarView.id = STATUS_BAR_PLACEHOLDER_ID

        return statusBarView
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    @TargetApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(activity: Activity) {
        setMiuiStatusBarDarkMode(activity, true)
        setMeizuStatusBarDarkMode(activity, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
    fun setLightStatusBarCompat(activity: Activity, needOffsetView: View?) {
        setTranslucentPadding(activity, needOffsetView)
        val res = activity.resources
        if (res != null && res.getBoolean(R.bool.f)) {
            setLightStatusBar(activity)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun clearLightStatusBar(activity: Activity) {
        setMiuiStatusBarDarkMode(activity, false)
        setMeizuStatusBarDarkMode(activity, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun setTranslucentStatus(activity: Activity, needOffsetView: View?) {
        setTranslucentPadding(activity, needOffsetView)
    }

    fun setMiuiStatusBarDarkMode(activity: Activity, darkmode: Boolean) {
        val windowClass = activity.window.javaClass
        try {
            val miuiLayoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = miuiLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(miuiLayoutParamsClass)
            val setExtraFlagsMethod = windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            setExtraFlagsMethod.invoke(activity.window, if (darkmode) darkModeFlag else 0, darkModeFlag)
        } catch (ignore: Exception) {
        }

    }

    fun setMeizuStatusBarDarkMode(activity: Activity, dark: Boolean) {
        try {
            val lp = activity.window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            if (dark) {
                value = value or bit
            } else {
                value = value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            activity.window.attributes = lp
        } catch (e: Exception) {
        }
    }

    fun setStatusBarAlphaWithPadding(activity: Activity, alpha: Int, needOffsetRootView: View?) {
        makeStatusBarTransparent(activity)
        setStatusBarAlpha(activity, alpha)
        if (needOffsetRootView != null) {
            val tag = needOffsetRootView.getTag(-123)
            if (tag == null || !(tag as Boolean)) {
                val lp = needOffsetRootView.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(activity),
                        lp.rightMargin, lp.bottomMargin)
                needOffsetRootView.setTag(-123, true)
            }
        }
    }
    fun setTranslucentPadding(activity: Activity, needOffsetRootView: View?) {
        setStatusBarAlphaWithPadding(activity, 0, needOffsetRootView)
    }


    fun makeStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        var option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.decorView.systemUiVisibility = option
    }
}

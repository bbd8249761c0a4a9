package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object VersionUtils {
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun getSystemModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND ?: ""

    /** True when the device runs the API level or a later one. */
    @JvmStatic
    fun checkApiLevel(level: Int): Boolean = Build.VERSION.SDK_INT >= level
}

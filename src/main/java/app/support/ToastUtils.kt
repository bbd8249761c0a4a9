package app.support

import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLong(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_LONG).show()
    }
}

package app.support2

import android.util.Log

object EventLogger {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: "EventLogger", msg ?: "")
    }
}

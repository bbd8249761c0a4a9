package app.support

import android.app.Application
import android.content.Context

object AppContextHolder {

    private var appContextValue : Context? = null

    /**
     * Throws until setAppContext runs.
     */
    val appContext: Context
        get() = appContextValue ?: throw NullPointerException("should be initialized in application")

    fun setAppContext(context: Context) {
        // Keeps the application context, never an activity.
        appContextValue = if (context is Application) context else context.applicationContext
    }
}

/*
 * Holds the application context and tracks the most recently resumed activity, using lifecycle
 * callbacks registered when the context is set. setAppContext must run first: appContext throws
 * until then, and activities are tracked only from registration on.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

object AppContextHolder {

    private var appContextValue : Context? = null

    // The activity last resumed, kept weakly so a finished one can go.
    private var currentActivityRef: WeakReference<Activity>? = null

    val appContext: Context
        get() = appContextValue ?: throw NullPointerException("should be initialized in application")

    fun setAppContext(context: Context) {
        // Any context is reduced to its application context, so no activity is held here. The
        // tracker is registered only when that context is an Application.
        appContextValue = if (context is Application) context else context.applicationContext
        (appContextValue as? Application)?.registerActivityLifecycleCallbacks(ActivityTracker)
    }

    /** The activity in front, or null when none is resumed or it was collected. */
    fun currentActivity(): Activity? = currentActivityRef?.get()

    private object ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        // Clears the reference only when the destroyed activity is the tracked one, so destroying
        // a background activity keeps the front one.
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivityRef?.get() === activity) currentActivityRef = null
        }
    }
}

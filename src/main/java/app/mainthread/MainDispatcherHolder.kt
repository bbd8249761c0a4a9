package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Holds the dispatcher for the main looper, or `null` if it could not be created.
 */
object MainDispatcherHolder {
    @JvmField
    val main: MainDispatcherBase? =
        try {
            // An async handler's messages are not held back by synchronous barriers on the main
            // looper.
            HandlerDispatcher(createHandler(Looper.getMainLooper(),true))
        } catch (e: Throwable) {
            // Any failure while creating the handler leaves main null instead of failing object
            // initialisation.
            null
        }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates and returns [Handler] associated with the given [looper].
     *
     * With [async] set, an asynchronous handler is created via `Handler.createAsync` or the
     * hidden `(Looper, Callback, boolean)` constructor; if neither is available, a plain handler is returned.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Handler.createAsync exists from API 28 onward and is looked up by reflection.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (ignored: NoSuchMethodException) {
                    // If the hidden constructor is absent, a plain synchronous handler is
                    // returned.
                    return Handler(looper)
                }
                // The arguments are a null callback and async = true.
                constructor.newInstance(looper, null, true)
            }
        }

        return Handler(looper)
    }


}

package app.mainthread

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Implements [CoroutineDispatcher] on top of an arbitrary Android [Handler].
 *
 * [HandlerDispatcher.immediate] runs blocks in place instead of posting them when it is
 * already running on the handler's looper.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {
    /**
     * Constructs [HandlerDispatcher] for the given [handler] and an optional [name].
     * @param handler the handler.
     * @param name an optional name shown by [toString].
     */
    constructor(handler: Handler, name: String? = null) :
            this(handler, name, false)

    @Volatile
    private var _immediate: HandlerDispatcher? = if (invokeImmediately) this else null

    /**
     * When this instance is already the immediate variant, `immediate` returns itself. Otherwise a
     * twin with invokeImmediately = true is created once here and cached in _immediate.
     */
    override val immediate: HandlerDispatcher = _immediate
        ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // The plain dispatcher always posts. The immediate variant posts only when called from a
        // thread whose looper differs from the handler's.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = ResumeTask(continuation, this)
        // The delay is capped at half of Long.MAX_VALUE so that postDelayed adding the current
        // uptime to it cannot overflow into a negative time.
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        // Removing the posted task on cancellation keeps a cancelled delay from resuming the
        // continuation later.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String = toStringInternalImpl()
        ?: ((name ?: handler.toString()) + if (invokeImmediately) ".immediate" else "")

    /**
     * Equality depends on handler identity and on invokeImmediately, so the plain and immediate
     * dispatchers for one handler compare unequal. The hash depends only on handler identity.
     */
    override fun equals(other: Any?): Boolean =
        other is HandlerDispatcher && other.handler === handler && other.invokeImmediately == invokeImmediately
    override fun hashCode(): Int = System.identityHashCode(handler)


    private class ResumeTask(
        private val continuation: CancellableContinuation<Unit>,
        private val dispatcher: HandlerDispatcher
    ) : Runnable {
        override fun run() {
            // The task already runs on the handler's thread, so it resumes in place rather than
            // dispatching again.
            with(continuation) { dispatcher.resumeUndispatched(Unit) }
        }
    }
}

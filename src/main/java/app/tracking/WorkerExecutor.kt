package app.tracking

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs the tasks in order on up to `threads` named threads, which end after `keepAliveMs` idle.
 */
class WorkerExecutor(threads: Int, keepAliveMs: Long, name: String) : ThreadPoolExecutor(
    threads, threads, keepAliveMs, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
    { r -> Thread(r, name) }
) {
    init {
        allowCoreThreadTimeOut(true)
    }
}

/*
 * Runs background work on a fixed pool of six threads. execute queues the runnable there and
 * returns at once.
 */
package app.support

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {

    private val workerExecutor: Executor = Executors.newFixedThreadPool(6)
    private val singleExecutor: Executor = Executors.newFixedThreadPool(1)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(r: Runnable) {
        workerExecutor.execute(r)
    }
}

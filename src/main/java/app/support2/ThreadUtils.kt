package app.support2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadUtils {
    private val backgroundExecutor: Executor
    private val serialExecutor: Executor

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        backgroundExecutor = Executors.newFixedThreadPool(6) //线程池大小为6
        serialExecutor = Executors.newFixedThreadPool(1)
    }


    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }


    fun postDelayed(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }

    fun runOnUiThread(r: Runnable) {
        if (isMainThread()) {
            r.run()
        } else {
            mainHandler.post(r)
        }
    }

    fun execute(r: Runnable) {
        backgroundExecutor.execute(r)
    }

    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }
}

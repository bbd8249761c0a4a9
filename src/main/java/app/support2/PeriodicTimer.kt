package app.support2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Counts elapsed milliseconds from start and reports them on the main thread about every 100 ms
 * until duration is reached.
 */
class PeriodicTimer {
    private var startTime = 0L
    private var lastTickTime = 0L
    private var job: Job? = null
    private var stopped = false

    /**
     * Keeps startTime, so a later start resumes from the elapsed time; reset starts over from
     * zero.
     */
    fun stop() {
        if (!stopped && job != null) {
            stopped = true
            job?.cancel()
            job = null
        }
    }
    
    fun start(onTick: (Long) -> Unit, duration: Long, onComplete: (() -> Unit)?) {
        // A start while a run is active is ignored.
        if (job != null) {
            return
        }
        stopped = false
        
        job = CoroutineScope(Dispatchers.Main).launch {
            // Keeps the elapsed time of a stopped run so that counting resumes from it
            lastTickTime = System.currentTimeMillis() - startTime
            
            // The limit is checked before startTime is updated, so the last onTick can report a
            // value at or past duration.
            while (isActive && startTime < duration) {
                startTime = System.currentTimeMillis() - lastTickTime
                
                withContext(Dispatchers.Main) {
                    onTick(startTime)
                }
                
                delay(100) // Tick every 100ms
            }
            
            if (startTime >= duration) {
                startTime = 0
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
                // Clears job so that start can be called again.
                reset()
            }
        }
    }

    fun reset() {
        startTime = 0L
        stopped = false
        job?.cancel()
        job = null
    }
}

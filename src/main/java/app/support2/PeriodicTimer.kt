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
    private var elapsedMillis = 0L
    private var runStartMillis = 0L
    private var job: Job? = null
    private var stopped = false

    /**
     * Keeps elapsedMillis, so a later start resumes from the elapsed time; reset starts over from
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
            runStartMillis = System.currentTimeMillis() - elapsedMillis
            
            // The limit is checked before elapsedMillis is updated, so the last onTick can report a
            // value at or past duration.
            while (isActive && elapsedMillis < duration) {
                elapsedMillis = System.currentTimeMillis() - runStartMillis
                
                withContext(Dispatchers.Main) {
                    onTick(elapsedMillis)
                }
                
                delay(100) // Tick every 100ms
            }
            
            if (elapsedMillis >= duration) {
                elapsedMillis = 0
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
                // Clears job so that start can be called again.
                reset()
            }
        }
    }

    fun reset() {
        elapsedMillis = 0L
        stopped = false
        job?.cancel()
        job = null
    }
}

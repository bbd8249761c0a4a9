package com.lanravio.service.widget

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL = 500L

/**
 * Click listener that ignores a second click within CLICK_INTERVAL ms of the last one handled.
 */
fun <T : View> T.singleClick(block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

fun <T : View> T.debounceClick(block: (T) -> Unit) = singleClick(block)

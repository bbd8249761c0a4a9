package com.lanravio.service.widget

import android.view.View

/**
 * A click listener that lets one click through and drops the clicks that follow within
 * delayMillis, so a double tap doesn't start the same thing twice.
 */
fun View.setDelayClickListener(delayMillis: Long = 800, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= delayMillis) {
            lastClick = now
            onClick(it)
        }
    }
}

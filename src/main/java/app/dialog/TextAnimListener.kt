/*
 * Loops a text animation on a SlotPageFragment. Each time a run ends, it waits delay milliseconds
 * and then asks the fragment to start the animation again on the same TextView with the stored
 * duration. The cancel, repeat and start callbacks do nothing.
 */
package app.dialog

import android.animation.Animator
import android.widget.TextView

import app.support2.ThreadUtils

class TextAnimListener internal constructor(
    private val delay: Long,
    private val fragment: SlotPageFragment,
    private val view: TextView,
    private val duration: Long
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // Restart the text animation after the given pause
        ThreadUtils.postDelayed(Runnable {
            fragment.startTextAnimation(view, duration)
        }, delay)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

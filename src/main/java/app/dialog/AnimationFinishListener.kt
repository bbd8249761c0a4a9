/*
 * Animator listener that only forwards animation end to the adapter's default handling.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationFinishListener internal constructor() : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}

/*
 * Animator listener whose end callback just calls the adapter default, adding nothing.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener internal constructor() : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}

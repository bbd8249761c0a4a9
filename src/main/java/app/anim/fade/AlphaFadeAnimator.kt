/*
 * Builds one 300 ms linear ObjectAnimator that fades a view's alpha from the constructor's start
 * value up to 1, wrapped in a one-element array.
 */
package app.anim.fade

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 透明渐显动画
 */
class AlphaFadeAnimator(private val alpha: Float = 0f) : AnimatorFactory {

    override fun createAnimators(view: View): Array<Animator> {
        return ObjectAnimator.ofFloat(view, "alpha", alpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }.let { arrayOf(it) }
    }

    companion object
}

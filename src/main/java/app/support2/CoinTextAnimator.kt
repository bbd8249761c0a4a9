package app.support2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView

object CoinTextAnimator {

    /** Shows the added-coins text rising and fading out, then hides it. */
    @JvmStatic
    fun animate(context: Context?, textView: TextView?) {
        if (context == null || textView == null) return
        textView.visibility = View.VISIBLE
        val rise = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0f, -40f * context.resources.displayMetrics.density)
        val fade = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f)
        AnimatorSet().apply {
            playTogether(rise, fade)
            duration = 1000
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    textView.visibility = View.GONE
                    textView.translationY = 0f
                    textView.alpha = 1f
                }
            })
            start()
        }
    }
}

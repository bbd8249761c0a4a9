package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.anim.WinAnimPresets
import app.support.ToastUtils
import app.support2.PurchaseTracker
import app.support2.ThreadUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.TigerResNew
import com.lanravio.service.main.tiger.TigerLineView
import com.lanravio.service.widget.NumberAnimTextView
import com.tencent.qgame.animplayer.AnimView
import com.tikbooster.fans.follower.like.app.R as AppR
import com.yy.mobile.rollingtextview.RollingTextView

class SlotFragment : Fragment() {

    /**
     * Only the end of the animation acts. After delayMillis it fades the coin text out, and the
     * other callbacks do nothing.
     */
    class DelayedAnimatorListener(
        private val delayMillis: Long,
        private val fragment: SlotFragment,
        private val textView: TextView,
        private val fadeDuration: Long
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }
        override fun onAnimationCancel(animation: Animator) { }
        override fun onAnimationRepeat(animation: Animator) { }
        
        override fun onAnimationEnd(animation: Animator) {
            ThreadUtils.postDelayed({
                fadeOutCoinText(fragment, textView, fadeDuration)
            }, delayMillis)
        }
    }

    /**
     * Only calls the superclass, so ending an animation has no extra effect.
     */
    class ResetAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * A no-op action for calls that require a non-null callback.
     */
    private object EmptyAction : () -> Unit {
        override fun invoke() { }
    }

    /**
     * A no-op consumer for calls that require a non-null callback.
     */
    private object EmptyLayoutConsumer : (ConstraintLayout) -> Unit {
        override fun invoke(view: ConstraintLayout) { }
    }

    class SpinScrollListener(
        private val fragment: SlotFragment,
        private val result: TigerResNew
    ) : RecyclerView.OnScrollListener() {
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            
            // The reels have stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                setTargetReelPosition(fragment, 0)
                
                val luckyLineNumbers = ArrayList<Int>()
                
                // Process lucky lines
                if (result.data.luckyLines != null && result.data.luckyLines.isNotEmpty()) {
                    // Display winning lines
                    for (luckyLine in result.data.luckyLines) {
                        // Lucky line numbers are shifted by one, so lineNum 0 is passed as 1.
                        luckyLineNumbers.add(luckyLine.lineNum + 1)
                    }
                    
                    if (luckyLineNumbers.size > 0) {
                        (fragment.view?.findViewById<View>(R.id.tigerLineView) as TigerLineView?)?.setNewLines(luckyLineNumbers)
                    }
                } else {
                    // No lucky lines
                    (fragment.view?.findViewById<View>(R.id.tigerLineView) as TigerLineView?)?.clearLines()
                }
                
                // Update spinning state
                setSpinning(fragment, false)
                
                // Enable button
                fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = true
                fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = true
                
                // Normal win: awards without big win, big awards or free spins
                if (result.data.getTotalAwards() > 0 && result.data?.bigAwards == false && result.data?.bigWin == false) {
                    // Normal win animation plays only when the result grants no free spins.
                    if ((result.data?.freeSpinIndexes?.size ?: 0) <= 0) {
                        // Normal win animation
                        fragment.view?.findViewById<TextView>(R.id.winCoinNum)?.text = result.data.getTotalAwards().toString()
                        
                        // Disable button during animation
                        if (getSpinState(fragment) != 1) {
                            fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                            fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                        }
                        
                        // Play animation - use AnimView
                        val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                        // A running win animation is never restarted or replaced, so only the
                        // first matching branch in a burst gets to play.
                        if (avWin != null && !avWin.isRunning()) {
                            fragment.winAnimDelay = result.data.getTotalAwards()
                            fragment.winAnimName = WinAnimPresets.getNormalWinAnim()
                            playWinAnimationFrom(fragment, WinAnimPresets.getNormalWinAnim())
                        }
                    }
                }
                
                // Update user's coins
                if (AppConfigCache.getInstance().getSortOrder() != result.data.coins) {
                    AppConfigCache.getInstance().setSortOrder(result.data.coins)
                    AppConfigCache.getInstance().getAppSettings()?.user?.coins = result.data.coins
                    AppConfigCache.getInstance().getAppSettings()?.let {
                        EventBus.getDefault().post(ChangeCoinEvent("coinChanged", it, false))
                    }
                }
                
                // Update UI - with setUserCoins()
                setUserCoins(fragment, AppConfigCache.getInstance().getSortOrder())
                // The total text is written directly only when this spin awarded nothing.
                if (result.data.getTotalAwards() <= 0) {
                    fragment.view?.findViewById<NumberAnimTextView>(R.id.userCoinNumTotal)?.text = fragment.getUserCoins().toString()
                }
                
                // Update summary - with RollingTextView
                fragment.view?.findViewById<RollingTextView>(R.id.tv_lap_coin_total)?.setText((AppConfigCache.getInstance().getMaxLikes() ?: 0).toString())
                
                // Check special animations based on result.data
                if (result.data?.bigWin == true && result.data?.bigAwards == false && (result.data?.freeSpinIndexes?.size ?: 0) <= 0) {
                    // Big Win animation
                    if (getSpinState(fragment) != 1) {
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Big Win animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimDelay = result.data.getTotalAwards()
                        fragment.winAnimName = WinAnimPresets.getBigWinAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getBigWinAnim())
                    }
                }
                
                // The big win and free spin checks both require bigAwards to be false, so a super
                // big win never plays alongside them.
                if (result.data?.bigAwards == true) {
                    // Super Big Win animation
                    if (getSpinState(fragment) != 1) {
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Super Big Win animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimDelay = result.data.getTotalAwards()
                        fragment.winAnimName = WinAnimPresets.getBigAwardsAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getBigAwardsAnim())
                    }
                }
                
                // Unlike the win branches, this one leaves winAnimDelay as it was.
                if (result.data.freeTimes > 0 && (result.data?.freeSpinIndexes?.size ?: 0) > 0 && result.data?.bigAwards == false) {
                    // Free Spin animation
                    if (getSpinState(fragment) != 1) {
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Free Spin animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimName = WinAnimPresets.getFreeSpinAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getFreeSpinAnim())
                    }
                }
                
                // Check lucky lines or auto spin status
                if (luckyLineNumbers.size > 0 && result.data.freeTimes == 0) {
                    highlightLuckyLines(fragment, result)
                } else if (getSpinState(fragment) == 1) {
                    // Auto spin mode
                    setRemainingSpins(fragment, getRemainingSpins(fragment) - 1)
                    if (getRemainingSpins(fragment) <= 0 && result.data.freeTimes <= 0) {
                        setSpinState(fragment, 2)
                        
                        // Update UI
                        enableControlsFrom(fragment)
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.setBackgroundResource(AppR.drawable.w5)
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.text = fragment.getString(AppR.string.rb)
                    } else {
                        // Continue automatic spin after a delay
                        val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                        // A visible win animation defers the next spin through setResultPending
                        // instead of posting it, so spins never start under the animation.
                        if (avWin != null && avWin.visibility == View.VISIBLE) {
                            // Defer the next spin while the win animation is showing
                            fragment.setResultPending(true)
                        } else {
                            val currentActivity = fragment.activity
                            if (currentActivity != null && !currentActivity.isDestroyed()) {
                                // The task clears itself after running, so a non-null pendingTask
                                // means a spin is queued but not yet started.
                                fragment.pendingTask = Runnable {
                                    startNextSpin(fragment)
                                    fragment.pendingTask = null
                                }
                                fragment.pendingTask?.let { ThreadUtils.postDelayed(it, 1000L) }
                            }
                        }
                    }
                }
                
                // State 2 with free times left still queues the next spin and returns early, so
                // the controls stay disabled until the free spins run out. State 2 with no free
                // times falls through and re-enables them.
                if (getSpinState(fragment) == 2) {
                    if (result.data.freeTimes > 0) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isDestroyed) {
                            val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                            if (avWin != null && avWin.visibility == View.VISIBLE) {
                                // Defer the next spin while the win animation is showing
                                fragment.setResultPending(true)
                                // Leaves before enableControlsFrom, so the controls stay locked
                                // while the deferred spin waits.
                                return
                            }
                            fragment.pendingTask = Runnable {
                                startNextSpin(fragment)
                                fragment.pendingTask = null
                            }
                            fragment.pendingTask?.let { ThreadUtils.postDelayed(it, 1000L) }
                            return
                        }
                    }
                    enableControlsFrom(fragment)
                }
                
            } else {
                // Spinning - disable button
                setSpinning(fragment, true)
                fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
            }
        }
    }

    /**
     * Only calls the superclass, so ending an animation has no extra effect.
     */
    class AnimationEndAdapter : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    // Handles the result of the buy-views request
    class BuyViewsObserver(
        private val fragment: SlotFragment,
        private val productId: String, // Parameters captured from the outer function
        private val currency: String,
        private val price: String
    ) : Observer<BaseBean<String>>() {

        override fun OnSuccess(baseBean: BaseBean<String>?) {
            fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE

            // Success disables the flag, posts the "buyViews" event and logs the purchase before
            // the toast. The toast needs the fragment to be attached.
            AppConfigCache.getInstance().setEnabled(false)
            EventBus.getDefault().post("buyViews")

            PurchaseTracker.logPurchase(productId, currency, price, getFirebaseAnalytics(fragment))
            if (fragment.isAdded && fragment.context != null) {
                ToastUtils.show(
                    fragment.getString(AppR.string.s5)
                )
            }
        }

        override fun OnFail(errorMsg: String) {
            // Failure hides the progress layout and shows a toast only while the fragment is
            // attached. When it is detached nothing is shown.
            if (fragment.isAdded && fragment.context != null) {
                ThreadUtils.runOnUiThread {
                    fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE
                }
                ToastUtils.show(fragment.getString(AppR.string.b3))
            }
        }

        /**
         * The progress layout is hidden here as well, so it goes away however the request ends.
         */
        override fun OnCompleted() {
            fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE
        }

        /**
         * The disposable is not kept.
         */
        override fun OnDisposable(disposable: Disposable) {
        }
    }

}

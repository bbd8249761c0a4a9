/*
 * Applies a finished spin's server result to the SlotPageFragment once the reels' RecyclerView
 * stops scrolling. While the reels move, it marks the fragment as rolling and locks the start
 * button. When they stop, it draws the winning lines, syncs coins between the result,
 * AppConfigCache and the views, and plays at most one of four win animations, chosen by the
 * result's bigAwards, bigWin and free spin fields. It then decides on the next spin through state
 * shared with the fragment (spinMode, remainingSpins, pendingSpin and nextSpinRunnable): spinMode
 * 1 counts spins down, and spinMode 2 keeps going only while free times remain.
 */
package app.dialog

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import anim.WinAnims

import com.lanravio.service.AppConfigCache
import com.lanravio.service.R as ServiceR
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.TigerResNew
import com.lanravio.service.main.tiger.TigerLineView
import com.lanravio.service.widget.NumberAnimTextView
import com.tencent.qgame.animplayer.AnimView
import com.tikbooster.fans.follower.like.app.R
import com.yy.mobile.rollingtextview.RollingTextView

import org.greenrobot.eventbus.EventBus

import app.support2.ThreadUtils

class SpinScrollListener internal constructor(
    private val fragment: SlotPageFragment,
    private val result: TigerResNew
) : RecyclerView.OnScrollListener() {

    /**
     * State 0 is RecyclerView.SCROLL_STATE_IDLE, so all result handling runs only when the reels
     * settle; any other state re-locks the button.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == 0) {
            // Reels stopped: show winning lines, coins and win animations
            fragment.rollState = 0
            // This list also decides later whether showLuckyLines runs instead of the auto spin
            // scheduling.
            val lines = ArrayList<Int>()
            // A null or empty luckyLines clears the lines drawn earlier, so lines from the
            // previous spin do not stay on screen.
            if (result.data.luckyLines != null && result.data.luckyLines.size > 0) {
                val size = result.data.luckyLines.size
                for (i in 0 until size) {
                    lines.add(result.data.luckyLines[i].lineNum + 1)
                }
                if (lines.size > 0) {
                    val lineView = fragment.`_$_findCachedViewById`(ServiceR.id.tigerLineView) as TigerLineView?
                    lineView?.setNewLines(lines)
                }
            } else {
                val lineView = fragment.`_$_findCachedViewById`(ServiceR.id.tigerLineView) as TigerLineView?
                lineView?.clearLines()
            }
            // The button is re-enabled first, and each win branch below disables it again unless
            // spinMode is 1, so in that mode it stays usable while an animation plays.
            fragment.isRolling = false
            val startBtn = ServiceR.id.startBtn
            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = true
            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = true

            // Normal win
            if (result.data.totalAwards > 0) {
                // The four win branches exclude each other: normal win needs both flags false and
                // no free spin indexes, big win needs bigWin true, bigAwards false and no indexes,
                // big award needs bigAwards true, and free spin needs bigAwards false with indexes
                // present. For example, totalAwards 50 with both flags false and no free spins
                // writes 50 into winCoinNum.
                if (result.data?.bigAwards == false) {
                    if (result.data?.bigWin == false) {
                        val freeSpinCount = result.data?.freeSpinIndexes?.size ?: 0
                        if (freeSpinCount <= 0) {
                            val winCoinView = fragment.`_$_findCachedViewById`(ServiceR.id.winCoinNum) as TextView?
                            winCoinView?.text = result.data.totalAwards.toString()
                            if (fragment.spinMode != 1) {
                                (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = false
                                (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = false
                            }
                            val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                            if (winView != null && !winView.isRunning()) {
                                // winCoins and currentWinAnim are set only when no animation is
                                // already running, so a running one keeps its own values.
                                fragment.winCoins = result.data.totalAwards
                                fragment.currentWinAnim = WinAnims.normalWin()
                                fragment.playWinAnim(WinAnims.normalWin())
                            }
                        }
                    }
                }
            }

            // Coins are written back only when the server total differs; the same number goes onto
            // the cached settings' user, and a ChangeCoinEvent carries the settings to EventBus
            // subscribers.
            if (AppConfigCache.getInstance().getCoins() != result.data.coins) {
                AppConfigCache.getInstance().setCoins(result.data.coins)
                val user = AppConfigCache.getInstance().getAppSettings()?.user
                if (user != null) {
                    user.coins = result.data.coins
                }
                val settings = AppConfigCache.getInstance().getAppSettings()
                if (settings != null) {
                    EventBus.getDefault().post(ChangeCoinEvent("coinChanged", settings, false))
                }
            }
            // userCoins is refreshed on every stop, but userCoinNumTotal is set here only for
            // spins with no award.
            fragment.userCoins = AppConfigCache.getInstance().getCoins()
            if (result.data.totalAwards <= 0) {
                val coinView = fragment.`_$_findCachedViewById`(ServiceR.id.userCoinNumTotal) as NumberAnimTextView?
                coinView?.text = fragment.userCoins.toString()
            }
            // A null lap total is shown as 0.
            val lapCoinView = fragment.`_$_findCachedViewById`(ServiceR.id.tv_lap_coin_total) as RollingTextView?
            lapCoinView?.setText((AppConfigCache.getInstance().getLapCoinTotal() ?: 0).toString())

            // Big win
            if (result.data?.bigWin == true) {
                // Big win needs no positive totalAwards, unlike the normal win branch.
                if (result.data?.bigAwards == false) {
                    val freeSpinCount = result.data?.freeSpinIndexes?.size ?: 0
                    if (freeSpinCount <= 0) {
                        if (fragment.spinMode != 1) {
                            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = false
                            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = false
                        }
                        val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                        if (winView != null && !winView.isRunning()) {
                            fragment.winCoins = result.data.totalAwards
                            fragment.currentWinAnim = WinAnims.bigWin()
                            fragment.playWinAnim(WinAnims.bigWin())
                        }
                    }
                }
            }

            // Big award
            if (result.data?.bigAwards == true) {
                // A big award wins over every other flag and plays even when free spins were
                // granted.
                if (fragment.spinMode != 1) {
                    (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = false
                    (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = false
                }
                val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                if (winView != null && !winView.isRunning()) {
                    fragment.winCoins = result.data.totalAwards
                    fragment.currentWinAnim = WinAnims.bigAward()
                    fragment.playWinAnim(WinAnims.bigAward())
                }
            }

            // Free spins won
            if (result.data.freeTimes > 0) {
                // The free spin animation needs both a positive freeTimes and non-empty
                // freeSpinIndexes, and, unlike the other branches, leaves winCoins unchanged.
                val freeSpinCount = result.data?.freeSpinIndexes?.size ?: 0
                if (freeSpinCount > 0) {
                    if (result.data?.bigAwards == false) {
                        if (fragment.spinMode != 1) {
                            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = false
                            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = false
                        }
                        val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                        if (winView != null && !winView.isRunning()) {
                            fragment.currentWinAnim = WinAnims.freeSpin()
                            fragment.playWinAnim(WinAnims.freeSpin())
                        }
                    }
                }
            }

            // Winning lines outside free spins go to showLuckyLines, which skips the spinMode 1
            // countdown for this stop; the spinMode 2 check below still runs.
            if (lines.size > 0 && result.data.freeTimes == 0) {
                fragment.showLuckyLines(result)
            } else if (fragment.spinMode == 1) {
                fragment.remainingSpins = fragment.remainingSpins - 1
                // Free times keep auto spin going after the count runs out. For example, with
                // remainingSpins 1 and freeTimes 0 the count drops to 0, the mode switches to 2
                // and the start button gets its normal look and text back.
                if (fragment.remainingSpins <= 0 && result.data.freeTimes <= 0) {
                    fragment.spinMode = 2
                    fragment.stopAutoSpin()
                    val button = fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?
                    button?.setBackgroundResource(R.drawable.bg_start_button)
                    val buttonText = fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?
                    buttonText?.text = fragment.getString(R.string.start)
                } else {
                    // While the win animation is still visible, the next spin is only flagged
                    // through pendingSpin; otherwise it is posted 1000 ms later.
                    val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                    if (winView != null && winView.visibility == View.VISIBLE) {
                        // Spin again once the win animation is over
                        fragment.pendingSpin = true
                    } else {
                        val activity = fragment.activity
                        // No spin is scheduled once the activity is gone.
                        if (activity != null && !activity.isDestroyed) {
                            // The runnable is kept in nextSpinRunnable and clears that field
                            // itself after starting the spin.
                            fragment.nextSpinRunnable = Runnable {
                                fragment.startSpin()
                                fragment.nextSpinRunnable = null
                            }
                            val runnable = fragment.nextSpinRunnable
                            if (runnable != null) {
                                ThreadUtils.postDelayed(runnable, 1000L)
                            }
                        }
                    }
                }
            }

            // In spinMode 2, spinning continues only while the result grants free times, using the
            // same flag-or-delay scheduling and returning early; with no free times or no live
            // activity, stopAutoSpin ends it.
            if (fragment.spinMode == 2) {
                if (result.data.freeTimes > 0) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isDestroyed) {
                        val winView = fragment.`_$_findCachedViewById`(ServiceR.id.av_win) as AnimView?
                        if (winView != null && winView.visibility == View.VISIBLE) {
                            fragment.pendingSpin = true
                            return
                        }
                        fragment.nextSpinRunnable = Runnable {
                            fragment.startSpin()
                            fragment.nextSpinRunnable = null
                        }
                        val runnable = fragment.nextSpinRunnable
                        if (runnable != null) {
                            ThreadUtils.postDelayed(runnable, 1000L)
                        }
                        return
                    }
                }
                fragment.stopAutoSpin()
            }
        } else {
            // Reels are moving: block the start button
            fragment.isRolling = true
            // Any non-idle state keeps the start button locked until the reels report idle again.
            val startBtn = ServiceR.id.startBtn
            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isEnabled = false
            (fragment.`_$_findCachedViewById`(startBtn) as AppCompatButton?)?.isClickable = false
        }
    }
}

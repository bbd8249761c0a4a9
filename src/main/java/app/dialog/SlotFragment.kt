/*
 * Runs a five-reel slot screen: it loads page data and slot config from RepositoryNewNew, lets the
 * player change the bet, spin by hand or auto-spin a chosen count, and buy coin packs. A spin
 * sends TigerBody(bet, line, token) to tigerRollNew. rollReels then fills each ReelAdapter with
 * filler symbols that end in the server's icons and scrolls them. SpinScrollListener, on the last
 * reel, applies the result when that reel goes idle. The fragment fields spinning, spinState,
 * remainingSpins, freeTimes and pendingTask are read and written both here and through the
 * file-level helpers at the end.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.WinAnimPresets
import app.support.DeviceUtils
import app.support.ToastUtils
import app.support2.PurchaseTracker
import app.support2.ThreadUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.data.bean.request.TigerBody
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.entity.SlotConfig
import com.lanravio.service.entity.SlotPageData
import com.lanravio.service.entity.TigerResNew
import com.lanravio.service.entity.TigerTimesData
import com.lanravio.service.main.tiger.TigerLineView
import com.lanravio.service.service.TigerBgMusicService
import com.lanravio.service.widget.NumberAnimTextView
import com.lanravio.service.widget.singleClick
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tikbooster.fans.follower.like.app.R as AppR
import com.yy.mobile.rollingtextview.RollingTextView
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SlotFragment : Fragment() {

    /** Coins won by the result whose animation plays; shown when the animation ends. */
    var winAnimCoins = 0
    /**
     * Name of the last preset that SpinScrollListener started on the win AnimView.
     */
    var winAnimName: String? = null
    /** The next auto or free spin, queued after a stop. */
    var pendingTask: Runnable? = null

    /**
     * Null until the first loadPage succeeds. While it is null, startSpin, changeBet and both coin
     * dialogs return without doing anything.
     */
    private var pageData: SlotPageData? = null
    /**
     * Balance as last confirmed: showPage sets it from page data, and each stop sets it from the
     * cached coins. It is internal so the file-level setUserCoins can write it, and onWinAnimEnd
     * shows it once an animation ends.
     */
    internal var userCoins = 0
    /**
     * 0 until showPage picks the page's default. Bought spins replace it with the bet they were
     * bought for.
     */
    private var bet = 0
    /**
     * Number of lines sent with every roll request.
     */
    private var line = 1
    /**
     * Empty during ordinary play. loadTigerTimes sets it for bought spins, and startSpin clears it
     * once freeTimes reaches 0. While it is not empty, showPage keeps the current bet and line.
     */
    private var token = ""
    /**
     * Spins that cost no coins. While this is above 0, changeBet refuses and startSpin skips the
     * balance check.
     */
    private var freeTimes = 0
    /** 1: auto spin, counting down remainingSpins; 2: spins started by hand (and free spins). */
    internal var spinState = 2
    /**
     * Auto spins still to run; each stop in auto mode takes one off.
     */
    internal var remainingSpins = 0
    /**
     * True from startSpin until the last reel stops or the request fails. It blocks a second spin,
     * bet changes and starting an auto run.
     */
    internal var spinning = false
    /**
     * Only ever reset to 0 when the reels stop.
     */
    internal var targetReelPosition = 0
    /** Set when a spin is due while the win animation shows; the animation's end starts it. */
    private var resultPending = false
    /**
     * The pack last handed to purchaseHandler. onPurchased returns early while this is null.
     */
    private var buyingPack: SlotCoinDialog? = null
    /** Starts a Play purchase of a coin pack; set by the host activity. */
    var purchaseHandler: ((SlotCoinDialog) -> Unit)? = null
    /**
     * One adapter per REEL_IDS entry, in the same order, so index i pairs adapter i with reel i
     * and with the result's icons[i].
     */
    private val reelAdapters = ArrayList<ReelAdapter>()

    fun getUserCoins(): Int = userCoins

    /**
     * SpinScrollListener calls this to defer the next spin until onWinAnimEnd runs.
     */
    fun setResultPending(pending: Boolean) {
        resultPending = pending
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppR.layout.fragment_slot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again whenever the view is recreated, and the old adapters belong to
        // reels that no longer exist.
        reelAdapters.clear()
        for (id in REEL_IDS) {
            val adapter = ReelAdapter()
            reelAdapters.add(adapter)
            // The adapter is added even if the reel view is missing, so the indexes stay aligned
            // with REEL_IDS.
            view.findViewById<RecyclerView>(id)?.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                // The reels move only by spinning.
                setOnTouchListener { _, _ -> true }
            }
        }
        // Recent winners scroll sideways; showPage sets the adapter later.
        view.findViewById<RecyclerView>(R.id.win_msg_rv)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<AnimView>(R.id.av_win)?.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}
            // The end of every win animation passes through onWinAnimEnd, which shows the balance
            // and resumes a deferred spin.
            override fun onVideoComplete() {
                onWinAnimEnd()
            }
        })
        view.findViewById<View>(R.id.back)?.singleClick { activity?.finish() }
        view.findViewById<View>(R.id.rule_iv)?.singleClick { TigerRulesDialog.newInstance().show(childFragmentManager) }
        view.findViewById<View>(R.id.rank_iv)?.singleClick {
            // Before the first page load, pageData is null and the dialog receives a null rank
            // list.
            RankDialog.newInstance(pageData?.rankListInfo).show(childFragmentManager)
        }
        view.findViewById<View>(R.id.buyCoins)?.singleClick { showCoinListDialog() }
        view.findViewById<View>(R.id.bet_sub)?.singleClick { changeBet(-1) }
        view.findViewById<View>(R.id.bet_add)?.singleClick { changeBet(1) }
        view.findViewById<View>(R.id.auto)?.singleClick {
            val times = view.findViewById<View>(R.id.autoTimesLayout) ?: return@singleClick
            times.visibility = if (times.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        for (id in AUTO_IDS) {
            // Each button's label is its spin count: a button reading "10" starts 10 auto spins.
            // The label must parse as an Int.
            view.findViewById<TextView>(id)?.singleClick { startAutoSpin(it.text.toString().toInt()) }
        }
        // The same button starts a spin by hand and stops an auto run while spinState is 1.
        view.findViewById<AppCompatButton>(R.id.startBtn)?.singleClick {
            if (spinState == 1) {
                // Stops the auto spin; the spin under way still ends.
                pendingTask?.let { ThreadUtils.removeCallbacks(it) }
                pendingTask = null
                // Cleared so that a win animation still showing does not start another spin when
                // it ends.
                resultPending = false
                endAutoSpin()
            } else {
                startSpin()
            }
        }
        // Shows the cached pool value before the network answers.
        showLapTotal()
        loadPage()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so a "buyViews" event posted while the
        // fragment is stopped is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Background music plays only while the fragment is resumed.
        context?.let { it.startService(Intent(it, TigerBgMusicService::class.java)) }
    }

    override fun onPause() {
        super.onPause()
        context?.let { it.stopService(Intent(it, TigerBgMusicService::class.java)) }
    }

    override fun onDestroyView() {
        // Removing the queued runnable keeps a delayed spin from running after the view is gone.
        pendingTask?.let { ThreadUtils.removeCallbacks(it) }
        pendingTask = null
        view?.findViewById<AnimView>(R.id.av_win)?.stopPlay()
        super.onDestroyView()
    }

    /** A purchase made on this screen was paid: the page and the bought spins are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // BuyViewsObserver posts this string after a purchase succeeds.
        if (event == "buyViews") {
            loadPage()
            loadTigerTimes()
        }
    }

    private fun loadPage() {
        RepositoryNewNew.getInstacne().getSlotPageData(object : Observer<BaseBean<SlotPageData>>() {
            override fun OnSuccess(bean: BaseBean<SlotPageData>?) {
                // The answer can arrive after the view is destroyed. The slot config is requested
                // only after the page has been shown.
                val data = bean?.data ?: return
                if (view == null) return
                showPage(data)
                loadSlotConfig()
            }

            override fun OnFail(s: String?) {
                // Falls back to a generic string when the server gives no message.
                if (isAdded) ToastUtils.show(s ?: getString(AppR.string.b3))
            }

            override fun OnCompleted() {}
            override fun OnDisposable(d: Disposable) {}
        }, token)
    }

    /** The jackpot pool and the smallest bet, which the lap total and the tiger banner show. */
    private fun loadSlotConfig() {
        RepositoryNewNew.getInstacne().getSlotConfig(object : Observer<BaseBean<SlotConfig>>() {
            override fun OnSuccess(bean: BaseBean<SlotConfig>?) {
                val config = bean?.data ?: return
                // Pool size goes into maxLikes and the smallest bet into loadCount; showLapTotal
                // reads maxLikes.
                AppConfigCache.instance.maxLikes = config.slotGamePoolSize
                AppConfigCache.instance.loadCount = config.minBet
                showLapTotal()
            }

            override fun OnFail(s: String?) {}
            override fun OnCompleted() {}
            override fun OnDisposable(d: Disposable) {}
        })
    }

    private fun showPage(data: SlotPageData) {
        pageData = data
        // With an empty token (ordinary play), bet and line come from the page; otherwise the
        // bought spins keep theirs.
        if (token.isEmpty()) {
            // A chosen bet survives reloads while it is still offered. Example: with bet 50 and
            // list [10, 50, 100], 50 stays; on the first load bet is 0 and takes the default.
            if (bet == 0 || !data.slotGameBetCoinList.contains(bet)) bet = data.slotGameDefaultBetCoins
            line = data.slotGameDefaultLine
        }
        freeTimes = data.freeTimes
        userCoins = data.coins
        // sortOrder caches the balance; SpinScrollListener compares each result against it.
        AppConfigCache.instance.sortOrder = data.coins
        view?.findViewById<NumberAnimTextView>(R.id.userCoinNumTotal)?.text = userCoins.toString()
        view?.findViewById<TextView>(R.id.tv_coin_cost)?.text = getString(AppR.string.slot_bet) + " " + bet
        view?.findViewById<RecyclerView>(R.id.win_msg_rv)?.adapter =
            WinUserAdapter(AppR.layout.item_win_user, data.winMessageBeanList)
        showFreeTimes()
        // Only the first load fills the reels, three random symbols each. Later loads leave the
        // last result showing.
        if (reelAdapters.firstOrNull()?.itemCount == 0) {
            for (adapter in reelAdapters) adapter.setSymbols(List(3) { randomSymbol() })
        }
    }

    private fun loadTigerTimes() {
        RepositoryNewNew.getInstacne().getTigerTimes(object : Observer<BaseBean<TigerTimesData>>() {
            override fun OnSuccess(bean: BaseBean<TigerTimesData>?) {
                val data = bean?.data ?: return
                // A count of 0 or less means nothing was bought, and the answer is ignored.
                if (data.freeTimes <= 0 || view == null) return
                // Bought spins play at the bet and lines they were bought for.
                bet = data.bet
                line = data.line
                token = data.token
                freeTimes = data.freeTimes
                showFreeTimes()
                // If a spin is already running, none is started here.
                if (!spinning) startSpin()
            }

            override fun OnFail(s: String?) {}
            override fun OnCompleted() {}
            override fun OnDisposable(d: Disposable) {}
        })
    }

    private fun changeBet(step: Int) {
        val bets = pageData?.slotGameBetCoinList ?: return
        // The bet is locked while spinning or while free spins remain, because those spins play at
        // their bought bet.
        if (bets.isEmpty() || spinning || freeTimes > 0) return
        // Example: list [10, 50, 100], bet 100, step +1 gives index 3, clamped to 2, so the bet
        // stays 100. A bet not in the list gives indexOf -1, so either step lands on index 0.
        val index = (bets.indexOf(bet) + step).coerceIn(0, bets.size - 1)
        bet = bets[index]
        view?.findViewById<TextView>(R.id.tv_coin_cost)?.text = getString(AppR.string.slot_bet) + " " + bet
    }

    private fun showFreeTimes() {
        view?.findViewById<TextView>(R.id.tv_freeTimes)?.apply {
            visibility = if (freeTimes > 0) View.VISIBLE else View.GONE
            // The text is set even when the label is hidden.
            text = getString(AppR.string.slot_free_times, freeTimes)
        }
    }

    private fun showLapTotal() {
        // A null pool shows as 0.
        view?.findViewById<RollingTextView>(R.id.tv_lap_coin_total)
            ?.setText((AppConfigCache.instance.maxLikes ?: 0).toString())
    }

    private fun startAutoSpin(times: Int) {
        view?.findViewById<View>(R.id.autoTimesLayout)?.visibility = View.GONE
        // The picker closes first, so a tap during a spin only hides it.
        if (spinning) return
        spinState = 1
        remainingSpins = times
        view?.findViewById<AppCompatButton>(R.id.startBtn)?.apply {
            setBackgroundResource(AppR.drawable.bg_auto_spin)
            text = getString(AppR.string.slot_stop)
        }
        setControlsEnabled(false)
        startSpin()
    }

    /**
     * One roll: with no free spin left and fewer coins than the bet, the coin dialog opens
     * instead. The reels stop on the server's result, and SpinScrollListener applies it.
     */
    internal fun startSpin() {
        // No spin before page data exists, while one runs, or without a view.
        if (spinning || pageData == null || view == null) return
        // Example: bet 50, coins 30, freeTimes 0: any auto run ends, the coin dialog opens and no
        // request is sent.
        if (freeTimes <= 0 && userCoins < bet) {
            if (spinState == 1) endAutoSpin()
            showCoinDialog()
            return
        }
        // Set before the request goes out, so a second tap is dropped while the answer is pending.
        setSpinning(this, true)
        view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
        view?.findViewById<TigerLineView>(R.id.tigerLineView)?.clearLines()
        setControlsEnabled(false)
        RepositoryNewNew.getInstacne().tigerRollNew(object : Observer<TigerResNew>() {
            override fun OnSuccess(result: TigerResNew?) {
                if (view == null) return
                // A non-zero code is handled like a network failure, so OnFail restores the button
                // and controls.
                if (result?.data == null || result.code != 0) {
                    OnFail(result?.msg)
                    return
                }
                freeTimes = result.data.freeTimes
                // When the bought spins run out, the token is cleared, and later page loads may
                // again set bet and line from page data.
                if (freeTimes <= 0) token = ""
                showFreeTimes()
                // The bet leaves the balance as the reels start; the awards join it when they stop.
                view?.findViewById<NumberAnimTextView>(R.id.userCoinNumTotal)?.text =
                    (result.data.coins - result.data.totalAwards).toString()
                // The rest of the result is applied only when the last reel stops.
                rollReels(result)
            }

            override fun OnFail(s: String?) {
                // The spinning flag is reset even if the fragment is already detached.
                setSpinning(this@SlotFragment, false)
                if (!isAdded) return
                view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = true
                // An auto run ends outright. Play by hand just gets the bet and auto controls
                // back.
                if (spinState == 1) endAutoSpin() else enableControlsFrom(this@SlotFragment)
                ToastUtils.show(s ?: getString(AppR.string.b3))
            }

            override fun OnCompleted() {}
            override fun OnDisposable(d: Disposable) {}
        }, TigerBody(bet, line, token))
    }

    /** Each reel runs through random symbols to the result's; the last reel's stop applies the result. */
    private fun rollReels(result: TigerResNew) {
        val root = view ?: return
        // icons holds one list per reel, indexed like REEL_IDS.
        val icons = result.data.icons ?: return
        for ((index, adapter) in reelAdapters.withIndex()) {
            // The list starts with the three symbols now showing, so the scroll begins from what
            // the player sees.
            val symbols = ArrayList<String>(adapter.symbols.takeLast(3))
            // Reel 0 gets 12 fillers and reel 4 gets 28. With 3 kept and 3 result symbols, reel 0
            // holds 18 items and reel 4 holds 34, so later reels travel farther.
            repeat(12 + index * 4) { symbols.add(randomSymbol()) }
            // A reel with no icons in the result ends on three random symbols.
            symbols.addAll(icons.getOrNull(index) ?: List(3) { randomSymbol() })
            adapter.setSymbols(symbols)
            val reel = root.findViewById<RecyclerView>(REEL_IDS[index]) ?: continue
            // Drops the previous spin's listener so an old result is not applied again.
            reel.clearOnScrollListeners()
            reel.scrollToPosition(0)
            // Only the last reel, which has the most symbols to pass, gets the listener that
            // applies the result.
            if (index == REEL_IDS.size - 1) reel.addOnScrollListener(SpinScrollListener(this, result))
            // Posted so the scroll runs after the adapter change is laid out. Scrolling to the
            // last item brings the result's symbols, which end the list, into view.
            reel.post { reel.smoothScrollToPosition(symbols.size - 1) }
        }
    }

    private fun randomSymbol(): String = SYMBOLS.random()

    internal fun setControlsEnabled(enabled: Boolean) {
        // The bet buttons and the auto button; the start button is handled separately.
        for (id in intArrayOf(R.id.bet_sub, R.id.bet_add, R.id.auto)) {
            view?.findViewById<View>(id)?.isEnabled = enabled
        }
    }

    private fun onWinAnimEnd() {
        val root = view ?: return
        root.findViewById<View>(R.id.av_win)?.visibility = View.GONE
        // Replaces the balance that startSpin showed (coins minus awards) with the confirmed
        // balance.
        root.findViewById<NumberAnimTextView>(R.id.userCoinNumTotal)?.text = userCoins.toString()
        val coinText = root.findViewById<TextView>(R.id.winCoinNum)
        if (winAnimCoins > 0 && coinText != null) {
            coinText.text = "+$winAnimCoins"
            // Fades in over 300 ms. DelayedAnimatorListener then waits 1000 ms and fades out over
            // 300 ms.
            ObjectAnimator.ofFloat(coinText, "alpha", 0f, 1f).setDuration(300L).apply {
                addListener(DelayedAnimatorListener(1000L, this@SlotFragment, coinText, 300L))
                start()
            }
            // Reset so that a later animation without coins, such as the free spin one, shows no
            // amount.
            winAnimCoins = 0
        }
        // A spin deferred during the animation starts right away, without the 1000 ms pause.
        if (resultPending) {
            resultPending = false
            startNextSpin(this)
        } else if (spinState != 1 && freeTimes <= 0) {
            root.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = true
            root.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = true
            enableControlsFrom(this)
        }
    }

    internal fun playWinAnim(anim: String) {
        val winView = view?.findViewById<AnimView>(R.id.av_win) ?: return
        winView.visibility = View.VISIBLE
        // Plays the named file from the app's assets.
        winView.startPlay(requireContext().assets, anim)
    }

    /** Winning lines stay drawn until the next spin; an auto spin goes on from here. */
    internal fun showLuckyLines(result: TigerResNew) {
        // Only auto mode does anything here; when playing by hand, the lines just stay drawn.
        if (spinState != 1) return
        // SpinScrollListener calls this only on its lucky-lines path and counts down itself on the
        // other path, so each stop takes one count.
        remainingSpins--
        if (remainingSpins <= 0 && result.data.freeTimes <= 0) {
            // Remaining free spins keep an auto run going after its count is used up.
            endAutoSpin()
        } else if (view?.findViewById<AnimView>(R.id.av_win)?.visibility == View.VISIBLE) {
            // The win animation's end starts the next spin through onWinAnimEnd.
            resultPending = true
        } else {
            pendingTask = Runnable {
                startNextSpin(this)
                pendingTask = null
            }
            // The next spin starts after a 1000 ms pause; the stop button and onDestroyView remove
            // it from the queue.
            pendingTask?.let { ThreadUtils.postDelayed(it, 1000L) }
        }
    }

    private fun endAutoSpin() {
        remainingSpins = 0
        spinState = 2
        // Gives the start button back its normal look and text.
        view?.findViewById<AppCompatButton>(R.id.startBtn)?.apply {
            setBackgroundResource(AppR.drawable.w5)
            text = getString(AppR.string.rb)
        }
        enableControlsFrom(this)
    }

    private fun showCoinDialog() {
        // Nothing opens if the page has no coin offer.
        val offer = pageData?.slotCoinDialog ?: return
        // Returns if a fragment with the dialog's simple class name as its tag is already present.
        if (childFragmentManager.findFragmentByTag(SlotCoinDetailDialog::class.java.simpleName) != null) return
        val dialog = SlotCoinDetailDialog.newInstance(offer)
        dialog.setListener(object : SlotCoinDetailDialog.SlotCoinDetailDialogListener {
            override fun onDismissed() {}
            override fun onMoreClick() {
                // From the single offer, the player can move on to the full list.
                showCoinListDialog()
            }

            override fun onNextClick() {}
            override fun onBuyClick() {
                buy(offer)
            }
        })
        dialog.show(childFragmentManager)
    }

    private fun showCoinListDialog() {
        val offers = pageData?.slotOfferListDialog ?: return
        // The offers are copied into an ArrayList for newInstance.
        val dialog = SlotCoinListDialog.newInstance(ArrayList(offers))
        dialog.setListener(object : SlotCoinListDialog.SlotCoinListDialogListener {
            override fun onDismissed() {}
            override fun onMoreClick() {
                // Here "more" just closes the list.
                dialog.dismissAllowingStateLoss()
            }

            override fun onItemSelected(slotCoinDialog: SlotCoinDialog) {
                buy(slotCoinDialog)
            }
        })
        dialog.show(childFragmentManager)
    }

    /** A coin pack through Play: the host (TigerActivity) runs the billing flow and hands the purchase back. */
    private fun buy(offer: SlotCoinDialog) {
        // Remembered so that onPurchased knows which pack was paid. It is not cleared afterwards.
        buyingPack = offer
        // Without a handler, no purchase starts, but the pack is still remembered.
        purchaseHandler?.invoke(offer)
    }

    /** The paid purchase's receipt goes to the backend; BuyViewsObserver takes the answer. */
    fun onPurchased(data: Intent, price: String?) {
        // Returns early without a pack being bought or without a context.
        val offer = buyingPack ?: return
        val ctx = context ?: return
        // The payment environment comes from the app's PAY_ENV meta-data.
        val request = PaymentRequest(DeviceUtils.getMetaData(ctx, "PAY_ENV"), offer.offerId)
        // The receipt JSON and its signature come from the purchase intent's extras.
        request.setData(data.getStringExtra("originalJson"))
        request.setSignature(data.getStringExtra("signature"))
        // The overlay stays up until BuyViewsObserver hides it.
        view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.VISIBLE
        // BuyViewsObserver hands its three values to PurchaseTracker.logPurchase(transactionId, price, productId).
        RepositoryNewNew.getInstacne().googlePayCallBack(
            BuyViewsObserver(this, offer.offerId, (price ?: offer.iap).replace("$", ""), offer.offerIdForGp), request
        )
    }

    /**
     * Schedules the fade-out of the "+coins" text once its fade-in ends.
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
        
        /**
         * Waits delayMillis, then fades textView to transparent over fadeDuration; fadeOutCoinText
         * skips this if the view is gone.
         */
        override fun onAnimationEnd(animation: Animator) {
            ThreadUtils.postDelayed({
                fadeOutCoinText(fragment, textView, fadeDuration)
            }, delayMillis)
        }
    }

    class ResetAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    private object EmptyAction : () -> Unit {
        override fun invoke() { }
    }

    private object EmptyLayoutConsumer : (ConstraintLayout) -> Unit {
        override fun invoke(view: ConstraintLayout) { }
    }

    /**
     * Attached only to the last reel. When that reel goes idle, it draws the winning lines,
     * updates the balance, picks a win animation and decides whether another spin follows.
     */
    class SpinScrollListener(
        private val fragment: SlotFragment,
        private val result: TigerResNew
    ) : RecyclerView.OnScrollListener() {
        
        /**
         * The idle state applies the result; every other state marks the machine as spinning.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            
            // The reels have stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The target position is reset to 0 on every stop.
                setTargetReelPosition(fragment, 0)
                
                val luckyLineNumbers = ArrayList<Int>()
                
                // Process lucky lines
                if (result.data.luckyLines != null && result.data.luckyLines.isNotEmpty()) {
                    // Display winning lines
                    for (luckyLine in result.data.luckyLines) {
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
                    // Free spin symbols suppress the normal win animation; the free spin branch
                    // below handles them.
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
                        // If an animation is already running, a new one does not start, and
                        // winAnimCoins keeps its old value.
                        if (avWin != null && !avWin.isRunning()) {
                            // onWinAnimEnd shows this amount as "+N".
                            fragment.winAnimCoins = result.data.getTotalAwards()
                            fragment.winAnimName = WinAnimPresets.getNormalWinAnim()
                            playWinAnimationFrom(fragment, WinAnimPresets.getNormalWinAnim())
                        }
                    }
                }
                
                // Update user's coins
                if (AppConfigCache.instance.sortOrder != result.data.coins) {
                    // The cache and ChangeCoinEvent change only when the balance differs. Example:
                    // cached 500 and result 450 post an event; cached 450 posts none.
                    AppConfigCache.instance.sortOrder = result.data.coins
                    AppConfigCache.instance.appSettings?.user?.coins = result.data.coins
                    AppConfigCache.instance.appSettings?.let {
                        EventBus.getDefault().post(ChangeCoinEvent("coinChanged", it, false))
                    }
                }
                
                // Update UI - with setUserCoins()
                setUserCoins(fragment, AppConfigCache.instance.sortOrder)
                // With no award, the confirmed balance is shown now. With awards, it stays at
                // coins minus awards until onWinAnimEnd writes userCoins.
                if (result.data.getTotalAwards() <= 0) {
                    fragment.view?.findViewById<NumberAnimTextView>(R.id.userCoinNumTotal)?.text = fragment.getUserCoins().toString()
                }
                
                // Update summary - with RollingTextView
                fragment.view?.findViewById<RollingTextView>(R.id.tv_lap_coin_total)?.setText((AppConfigCache.instance.maxLikes ?: 0).toString())
                
                // Check special animations based on result.data
                if (result.data?.bigWin == true && result.data?.bigAwards == false && (result.data?.freeSpinIndexes?.size ?: 0) <= 0) {
                    // Big Win animation
                    if (getSpinState(fragment) != 1) {
                        // Big win applies only without bigAwards and without free spin symbols.
                        // The bigWin flag keeps it apart from the normal branch.
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Big Win animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimCoins = result.data.getTotalAwards()
                        fragment.winAnimName = WinAnimPresets.getBigWinAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getBigWinAnim())
                    }
                }
                
                // bigAwards wins over the other animations and plays even when free spin symbols
                // appear.
                if (result.data?.bigAwards == true) {
                    // Super Big Win animation
                    if (getSpinState(fragment) != 1) {
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Super Big Win animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimCoins = result.data.getTotalAwards()
                        fragment.winAnimName = WinAnimPresets.getBigAwardsAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getBigAwardsAnim())
                    }
                }
                
                // Unlike the win branches, this one leaves winAnimCoins as it was.
                if (result.data.freeTimes > 0 && (result.data?.freeSpinIndexes?.size ?: 0) > 0 && result.data?.bigAwards == false) {
                    // Free Spin animation
                    if (getSpinState(fragment) != 1) {
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isEnabled = false
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.isClickable = false
                    }
                    
                    // Play Free Spin animation - use AnimView
                    val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                    // winAnimName changes only when this animation actually starts.
                    if (avWin != null && !avWin.isRunning()) {
                        fragment.winAnimName = WinAnimPresets.getFreeSpinAnim()
                        playWinAnimationFrom(fragment, WinAnimPresets.getFreeSpinAnim())
                    }
                }
                
                // Check lucky lines or auto spin status
                if (luckyLineNumbers.size > 0 && result.data.freeTimes == 0) {
                    // Lucky lines with no free spins left hand the auto-run step to
                    // showLuckyLines. Otherwise, the auto run is counted down inline below.
                    highlightLuckyLines(fragment, result)
                } else if (getSpinState(fragment) == 1) {
                    // Auto spin mode
                    setRemainingSpins(fragment, getRemainingSpins(fragment) - 1)
                    // The same end rule as in showLuckyLines: the count is used up and no free
                    // spins remain.
                    if (getRemainingSpins(fragment) <= 0 && result.data.freeTimes <= 0) {
                        setSpinState(fragment, 2)
                        
                        // Update UI
                        enableControlsFrom(fragment)
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.setBackgroundResource(AppR.drawable.w5)
                        fragment.view?.findViewById<AppCompatButton>(R.id.startBtn)?.text = fragment.getString(AppR.string.rb)
                    } else {
                        // Continue automatic spin after a delay
                        val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                        if (avWin != null && avWin.visibility == View.VISIBLE) {
                            // Defer the next spin while the win animation is showing
                            fragment.setResultPending(true)
                        } else {
                            val currentActivity = fragment.activity
                            // The next spin is queued only while the activity is alive.
                            if (currentActivity != null && !currentActivity.isDestroyed()) {
                                fragment.pendingTask = Runnable {
                                    startNextSpin(fragment)
                                    fragment.pendingTask = null
                                }
                                fragment.pendingTask?.let { ThreadUtils.postDelayed(it, 1000L) }
                            }
                        }
                    }
                }
                
                // This also runs right after an auto run ended above, because that sets spinState
                // to 2.
                if (getSpinState(fragment) == 2) {
                    // Remaining free spins play by themselves after 1000 ms, even when playing by
                    // hand.
                    if (result.data.freeTimes > 0) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isDestroyed) {
                            val avWin = fragment.view?.findViewById<AnimView>(R.id.av_win)
                            if (avWin != null && avWin.visibility == View.VISIBLE) {
                                // Defer the next spin while the win animation is showing
                                fragment.setResultPending(true)
                                // Returning here keeps the controls locked until the deferred spin
                                // runs.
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
                    // Play by hand with no free spins left unlocks the bet and auto controls.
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

        /**
         * Hides the overlay and posts "buyViews", so onEvent reloads the page and the bought
         * spins.
         */
        override fun OnSuccess(baseBean: BaseBean<String>?) {
            fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE

            AppConfigCache.instance.enabled = false
            EventBus.getDefault().post("buyViews")

            // The analytics instance is null when the fragment has no context.
            PurchaseTracker.logPurchase(productId, currency, price, getFirebaseAnalytics(fragment))
            if (fragment.isAdded && fragment.context != null) {
                ToastUtils.show(
                    fragment.getString(AppR.string.s5)
                )
            }
        }

        /**
         * The overlay is hidden on the UI thread. Nothing is shown if the fragment is detached.
         */
        override fun OnFail(errorMsg: String) {
            if (fragment.isAdded && fragment.context != null) {
                ThreadUtils.runOnUiThread {
                    fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE
                }
                ToastUtils.show(fragment.getString(AppR.string.b3))
            }
        }

        /**
         * Hides the overlay again when the request completes.
         */
        override fun OnCompleted() {
            fragment.view?.findViewById<FrameLayout>(R.id.progressBarLayout)?.visibility = View.GONE
        }

        override fun OnDisposable(disposable: Disposable) {
        }
    }


    /**
     * One reel column: each item is a TextView that shows the symbol's text over its picture.
     */
    private class ReelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val symbols = ArrayList<String>()

        fun setSymbols(list: List<String>) {
            symbols.clear()
            symbols.addAll(list)
            // The whole column is rebound, because rollReels replaces every item at once.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(AppR.layout.item_slot_reel, parent, false)
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val symbol = symbols[position]
            (holder.itemView as TextView).text = symbol
            // A symbol with no entry in SYMBOL_ICONS falls back to the "9" picture.
            holder.itemView.setBackgroundResource(SYMBOL_ICONS[symbol] ?: AppR.drawable.vh)
        }

        override fun getItemCount(): Int = symbols.size
    }

    companion object {
        /**
         * Every read builds a new fragment.
         */
        val instance: SlotFragment
            get() = SlotFragment()

        /**
         * This order sets each reel's index, its adapter and its icon list.
         */
        private val REEL_IDS = intArrayOf(R.id.reel1, R.id.reel2, R.id.reel3, R.id.reel4, R.id.reel5)
        /**
         * These buttons' labels are parsed as auto spin counts.
         */
        private val AUTO_IDS = intArrayOf(R.id.auto1, R.id.auto2, R.id.auto3, R.id.auto4, R.id.auto5)
        /**
         * Filler and first-load symbols are drawn uniformly from this list.
         */
        private val SYMBOLS = listOf("K", "Q", "J", "10", "9", "F", "W")
        /** The symbols' pictures, as TigerRulesDialog shows them. */
        private val SYMBOL_ICONS = mapOf(
            "K" to AppR.drawable.vi, "Q" to AppR.drawable.vq, "J" to AppR.drawable.vt, "10" to AppR.drawable.vo,
            "9" to AppR.drawable.vh, "F" to AppR.drawable.w4, "W" to AppR.drawable.w8
        )
    }

}

/**
 * File-level setters and getters through which SpinScrollListener changes the fragment's internal
 * state.
 */
private fun setTargetReelPosition(fragment: SlotFragment, position: Int) {
    fragment.targetReelPosition = position
}

private fun setSpinning(fragment: SlotFragment, spinning: Boolean) {
    fragment.spinning = spinning
}

private fun getSpinState(fragment: SlotFragment): Int = fragment.spinState

private fun setSpinState(fragment: SlotFragment, state: Int) {
    fragment.spinState = state
}

private fun getRemainingSpins(fragment: SlotFragment): Int = fragment.remainingSpins

private fun setRemainingSpins(fragment: SlotFragment, spins: Int) {
    fragment.remainingSpins = spins
}

/**
 * Shows the AnimView and plays the named preset.
 */
private fun playWinAnimationFrom(fragment: SlotFragment, anim: String) = fragment.playWinAnim(anim)

private fun highlightLuckyLines(fragment: SlotFragment, result: TigerResNew) = fragment.showLuckyLines(result)

/** Unlocks the bet and auto controls once no spin is due. */
private fun enableControlsFrom(fragment: SlotFragment) {
    fragment.view?.findViewById<View>(R.id.autoTimesLayout)?.visibility = View.GONE
    fragment.setControlsEnabled(true)
}

/**
 * startSpin's own guards still apply: an ongoing spin, missing page data, a missing view and too
 * few coins.
 */
private fun startNextSpin(fragment: SlotFragment) = fragment.startSpin()

/**
 * Only the field changes; the displayed balance is set elsewhere.
 */
private fun setUserCoins(fragment: SlotFragment, coins: Int) {
    fragment.userCoins = coins
}

private fun fadeOutCoinText(fragment: SlotFragment, textView: TextView, duration: Long) {
    // The fade is skipped when the fragment's view is gone.
    if (fragment.view == null) return
    textView.animate().alpha(0f).setDuration(duration).start()
}

/**
 * Null when the fragment has no context.
 */
private fun getFirebaseAnalytics(fragment: SlotFragment): FirebaseAnalytics? =
    fragment.context?.let { FirebaseAnalytics.getInstance(it) }

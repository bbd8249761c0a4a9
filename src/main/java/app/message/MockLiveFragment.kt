/*
 * Runs a swipeable live-room screen. A cached or fetched MockLiveData supplies the anchors and
 * gifts; the fragment plays each anchor's video in turn and polls for chat messages while it is
 * shown. Control enters through applyLiveData and setUserVisibleHint, which call switchAnchor;
 * switchAnchor walks anchorIterator and hands the chosen item to playAnchor, which resets the room
 * views, restarts the poll on TimerHandler and starts playback after a short delay. A locked room,
 * or a video that passes its lockTime, leads to showCoinDialog, whose buy path ends in
 * logPurchaseEvent and the server payment callback. Incoming messages go straight to the chat list
 * when the fragment is resumed and visible, and otherwise wait in pendingMessages until onResume
 * flushes them.
 */
package app.message

import org.greenrobot.eventbus.Subscribe
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.R
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.data.bean.request.SendGiftBody
import com.lanravio.service.data.bean.request.SendMsgBody
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.entity.live.Anchor
import com.lanravio.service.entity.live.AnchorItem
import com.lanravio.service.entity.live.LiveMessage
import com.lanravio.service.entity.live.LiveMessageData
import com.lanravio.service.entity.live.MockGift
import com.lanravio.service.entity.live.MockLiveData
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.main.tiger.TigerActivity
import com.lanravio.service.main.live.ChatActivity
import com.lanravio.service.main.live.PrivateMessageListActivity
import com.lanravio.service.tiktok.TikTokSessionNew
import com.lanravio.service.widget.BlurTransform
import com.lanravio.service.widget.CircleBorderTransform
import com.lanravio.service.widget.NumberAnimTextView
import com.lanravio.service.widget.clearscreen.ClearScreenLayout
import com.lanravio.service.widget.singleClick
import com.lanravio.service.widget.videoplayer.NoLoadVideo
import com.google.firebase.analytics.FirebaseAnalytics
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.tencent.bugly.crashreport.CrashReport
import com.tikbooster.fans.follower.like.app.R as AppR
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.dialog.SlotCoinDetailDialog
import kotlinx.coroutines.launch
import app.support.DeviceUtils
import app.support.ScreenUtils
import app.support.ToastUtils
import app.support.AppContextHolder
import m4.EnterSource
import m4.EdgeFlags
import m4.LiveMessageStyle
import app.tracking.Analytics
import app.purchase.PurchaseFragment
import org.greenrobot.eventbus.ThreadMode
import app.support2.EventLogger
import app.support2.StatusBarUtils
import app.support2.ThreadUtils
import app.support2.PeriodicTimer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.tracking.EventKeys
import app.tracking.PageNames
import app.tracking.StayTimeType
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import app.gift.dialog.GiftAnimDialog
import z5.ScrollListener
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * The onPageScrolled method from ScrollListener is empty. Rooms start from
 * setUserVisibleHint(true), from applyLiveData while visible, from onResume with pendingOpenDetail
 * set, from the coin dialog's dismissal, and from the swipe and up-guide actions.
 */
class MockLiveFragment : PurchaseFragment(), ScrollListener {

    private val logTag2 = "MockLiveFragment"
    private val anchorList = ArrayList<AnchorItem>()
    /**
     * Seconds between message polls. It falls back to 10 when the config or its room page section
     * is missing, so TimerHandler re-posts after 10 * 1000 = 10000 ms.
     */
    private var pullDynamicSecond = AppConfigCache
        .instance
        .appSettings?.roomPageConfig?.pullDynamicSecond ?: 10

    /**
     * Coin dialog content from config. applyGooglePrices writes a price into it, and
     * showCoinDialog does nothing while it is null.
     */
    private var slotCoinDialogData: SlotCoinDialog? = AppConfigCache
        .instance
        .appSettings?.roomPageConfig?.dialog

    /**
     * Becomes false once any anchor is switched to. Reaching a lockTime sets it back to true,
     * which stops the state-3 replay in playAnchor from restarting the locked room.
     */
    private var firstPlay = true
    private var paymentRequest: PaymentRequest? = null

    private var mockLiveData: MockLiveData? = null

    /**
     * Cursor over anchorList. It is recreated by applyLiveData and whenever switchAnchor runs off
     * the end, so forward swipes wrap around to the first anchor.
     */
    private var anchorIterator: ListIterator<AnchorItem>? = null
    private var giftAdapter: GiftAdapter? = null

    private var chatAdapter: LiveMessageAdapter? = null

    /**
     * Created in onCreate only when a context exists. Without it, message polling never starts.
     */
    private var timerHandler: TimerHandler? = null

    /**
     * roomId and anchorId are copied from the playing anchor in playAnchor. Message polls, chat
     * sends and gift sends read these fields rather than currentAnchor.
     */
    private var roomId: Int = 0
    private var anchorId: Int = 0
    private var onlineCount: Int = 0
    private var privateMessageCount: Int = 0
    private var currentAnchor: AnchorItem? = null
    /**
     * coinDialogOnTop and coinDialogFlag keep the last arguments given to showCoinDialog.
     * pendingCoinDialog marks a dialog requested while paused, so that onResume shows it again.
     */
    private var coinDialogOnTop = false
    private var coinDialogFlag = false
    private var pendingCoinDialog = false
    private var tikTokSession: TikTokSessionNew? = null
    private var fromFragment: Boolean = false
    /**
     * visibleToUser and resumed must both be true for incoming messages to reach the chat list
     * directly; otherwise they are buffered.
     */
    private var visibleToUser: Boolean = false
    private var resumed: Boolean = false
    /**
     * Set by the OPEN_DETAIL_MEDIA_EVENT string event. The next onResume while visible switches
     * anchors and clears it.
     */
    private var pendingOpenDetail: Boolean = false
    /**
     * Time of the last gesture-driven switch. Drags are ignored for 3000 ms after it, and
     * backToLastRoom sets it to 0 when going back finds nothing.
     */
    private var lastSwitchTime: Long = 0
    private var chatRecyclerView: RecyclerView? = null

    private var upGuideTimer: PeriodicTimer? = null
    private var coinDialogFragment: SlotCoinDetailDialog? = null
    private var coinDialogShowing = false
    /**
     * Zeroed by every list-driven switchAnchor call. Once it reaches 3, playAnchor's state
     * callback stops replaying the same anchor.
     */
    private var switchCount: Int = 0
    private var giftAnimationFragment: GiftAnimDialog? = null
    private var lastVisibleTime: Long = 0
    private var loadingVideoReady: Boolean = false
    private var chatListReset: Boolean = false
    /**
     * True while the current room shows the lock tip or has passed its lockTime.
     * setUserVisibleHint then skips its automatic switch, so the locked room stays on screen.
     */
    private var roomLocked: Boolean = false
    /**
     * Calls enterCurrentRoom. prepareAnchorView and setUserVisibleHint remove any pending post of
     * it from ThreadUtils.
     */
    val switchRunnable: Runnable = Runnable {
        enterCurrentRoom()
    }

    /**
     * Holds messages that arrive while the fragment is hidden or paused. enqueueLiveMessage caps
     * its size, and both playAnchor and showLiveMessages clear it.
     */
    private var pendingMessages: ArrayList<LiveMessage> = ArrayList()
    private var anchorSnapshot: ArrayList<AnchorItem>? = ArrayList()
    /**
     * Memo for findCachedViewById, keyed by view id. onDestroyView empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        @JvmStatic
        fun newInstance(fromFragment: Boolean): MockLiveFragment {
            val fragment = MockLiveFragment()
            val bundle = Bundle()
            bundle.putBoolean("PARAM_IS_FROM_FRAGMENT", fromFragment)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session and the poll handler exist only if a context is present here. Later code
        // reaches both through safe calls.
        context?.also {
            tikTokSession = TikTokSessionNew(it)
            timerHandler = TimerHandler(this)
        }

        val arguments = arguments
        if (arguments != null) {
            fromFragment = arguments.getBoolean("PARAM_IS_FROM_FRAGMENT", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AppR.layout.d1, container, false)
    }

    /**
     * Stops the loading animation, the player and all GSY videos, then removes every queued poll
     * message, so TimerHandler cannot call fetchLiveMessages after destruction. The gift overlay
     * and the up-guide timer are cleared last, before super.
     */
    override fun onDestroy() {
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.stopAnimation()
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.clear()
        view?.findViewById<NoLoadVideo>(R.id.player)?.N()
        GSYVideoManager.releaseAllVideos()
        timerHandler?.removeCallbacksAndMessages(null)

        removeGiftAnimation()
        cancelUpGuideTimeout()
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * resumed is set before the checks below, because showCoinDialog only shows the dialog when
     * resumed is true.
     */
    override fun onResume() {
        resumed = true
        super.onResume()
        if (visibleToUser && pendingOpenDetail) {
            switchAnchor(null, false)
            pendingOpenDetail = false
        }
        if (pendingCoinDialog && coinDialogOnTop) {
            pendingCoinDialog = false
            showCoinDialog(slotCoinDialogData, true, coinDialogFlag)
        }
        // The flush is delayed 200 ms through ThreadUtils. pendingMessages is read when the post
        // runs, so messages buffered in the meantime are included.
        ThreadUtils.postDelayed({
            flushPendingMessages()
        }, 200)
    }

    private fun flushPendingMessages() {
        addMessages(pendingMessages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer is created and initViews runs before loadMockLiveData. With cached data,
        // applyLiveData can call switchAnchor and playAnchor synchronously, and those need the
        // adapters and views to exist.
        upGuideTimer = PeriodicTimer()
        initViews(view)
        loadMockLiveData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser

        // Before the fragment is attached, only a pending room entry is cancelled; no playback or
        // analytics run.
        if (!isAdded) {
            try {
                ThreadUtils.removeCallbacks(switchRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (isVisibleToUser) {
            // This start time feeds the stay-time log when the fragment is later hidden.
            lastVisibleTime = System.currentTimeMillis()
            if (!roomLocked) {
                switchAnchor(null, false)
            }
            // Record live screen entry
            Analytics.trackPage(PageNames.liveTab)
        } else {
            // Hiding cancels the pending room entry, calls b() on the player and stops the
            // up-guide countdown.
            ThreadUtils.removeCallbacks(switchRunnable)
            view?.findViewById<NoLoadVideo>(R.id.player)?.b()
            cancelUpGuideTimeout()

            if (lastVisibleTime > 0) {
                // Stay time is logged in whole seconds: 65400 ms visible gives 65.
                val duration = (System.currentTimeMillis() - lastVisibleTime) / 1000
                // Record live stay time
                Analytics.logStayTime(duration, StayTimeType.staytime_livetab)
            }
        }
    }

    private fun initViews(view: View) {
        activity?.let { activity ->
            StatusBarUtils.setTranslucentPadding(
                activity,
                view.findViewById<ImageView>(R.id.back_btn)
            )
        }
        view.findViewById<NumberAnimTextView>(R.id.tv_coin_num)?.apply {
            text = AppConfigCache
                .instance.appSettings?.user?.coins.toString()
        }

        // Embedded use hides the back button but keeps its space (INVISIBLE), so the layout does
        // not shift.
        if (fromFragment) {
            view.findViewById<ImageView>(R.id.back_btn)?.visibility = View.INVISIBLE
        } else {
            view.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        }
        // Preloads the loading SVGA without playing it, so later switches can restart it from
        // frame 0.
        loadLoadingAnimation(false)

        giftAdapter = GiftAdapter(AppR.layout.er, ArrayList())
        // The position is checked against mockLiveData.giftList, the same list updateGiftList
        // gives the adapter. A click outside that list is ignored.
        giftAdapter?.setOnItemClickListener { _, _, position ->
            val list = mockLiveData?.giftList
            if (list != null && position < list.size && position >= 0) {
                onGiftClicked(list[position])
                Analytics.trackEvent(EventKeys.gift_click_python())
            }
        }
        view.findViewById<RecyclerView>(R.id.gift_rv)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = giftAdapter
        }

        // Chat list uses the RecyclerView from the layout
        chatRecyclerView = view.findViewById(AppR.id.hh)
        setupChatAdapter()

        // Vertical drag switches to the next or previous room; touches on the chat or gift list scroll them instead
        view.findViewById<ClearScreenLayout>(R.id.clear_screen)?.addListener(object : ClearScreenLayout.Listener {
            private var velocityTracker: VelocityTracker? = null
            private var direction = EdgeFlags.none
            private var touchInChat = false
            private var touchInGift = false

            // Hit areas are computed on ACTION_DOWN and kept for the rest of the gesture. Inside
            // the chat, the result is whether the chat can still scroll in the drag direction
            // (negative dy checks downward, positive dy upward, zero gives false). Inside the gift
            // row, a zero or positive dx reports whether the row can scroll back, and a negative
            // dx returns true. Elsewhere it returns false.
            override fun onInterceptTouch(event: MotionEvent, dy: Float, dx: Float): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val left = getChatRecyclerView()?.left ?: 0
                    val right = getChatRecyclerView()?.right ?: 0
                    val top = getChatRecyclerView()?.top ?: 0
                    val bottom = getChatRecyclerView()?.bottom ?: 0
                    touchInChat = event.x > left && event.x < right && event.y > top && event.y < bottom

                    val leftRv = view?.findViewById<RecyclerView>(R.id.gift_rv)?.left ?: 0
                    val rightRv = view?.findViewById<RecyclerView>(R.id.gift_rv)?.right ?: 0
                    val topRv = view?.findViewById<RecyclerView>(R.id.gift_rv)?.top ?: 0
                    val bottomRv = view?.findViewById<RecyclerView>(R.id.gift_rv)?.bottom ?: 0
                    touchInGift = event.x > leftRv && event.x < rightRv && event.y > topRv && event.y < bottomRv

                }
                if (touchInChat) {
                    return if (dy < 0) getChatRecyclerView()?.canScrollVertically(1) == true
                    else if (dy > 0) getChatRecyclerView()?.canScrollVertically(-1) == true
                    else {
                        false
                    }
                } else if (touchInGift) {
                    return if (dx >= 0) view?.findViewById<RecyclerView>(R.id.gift_rv)?.canScrollHorizontally(-1) == true else true
                }
                return false
            }

            // On moves, the first event in a new direction re-anchors iv_next_loading and restarts
            // velocity tracking, and each move shifts the overlay by the finger offset. On
            // release, the room changes only when distance plus fling speed exceed a quarter of
            // the overlay height; otherwise the overlay springs back.
            override fun onTouchDragged(event: MotionEvent?, curMyX: Float, curMyY: Float, dragDirection: Int) {
                // A 3000 ms lockout after any gesture switch keeps a second drag from firing while
                // the new room loads.
                if (System.currentTimeMillis() < getLastSwitchTime() + 3000) {
                    return
                }
                event?.let {
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        if (dragDirection == EdgeFlags.next) {
                            if (direction != dragDirection) {
                                (view?.findViewById<ImageView>(R.id.iv_next_loading)?.layoutParams as ConstraintLayout.LayoutParams)?.let {
                                    it.height = ScreenUtils.getScreenHeight(AppContextHolder.appContext)
                                    it.topToBottom = AppR.id.zx
                                    it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                    view?.findViewById<ImageView>(R.id.iv_next_loading)?.layoutParams = it
                                }
                                direction = dragDirection
                                resetVelocityTracker()
                            }
                            velocityTracker?.addMovement(event)
                            val offset = it.y - curMyY
                            view?.findViewById<ImageView>(R.id.iv_next_loading)?.apply {
                                visibility = View.VISIBLE
                                translationY = offset
                            }
                        } else if (dragDirection == EdgeFlags.previous) {
                            if (direction != dragDirection) {
                                (view?.findViewById<ImageView>(R.id.iv_next_loading)?.layoutParams as ConstraintLayout.LayoutParams)?.let {
                                    it.height = ScreenUtils.getScreenHeight(AppContextHolder.appContext)
                                    it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                                    it.bottomToTop = AppR.id.zx
                                    view?.findViewById<ImageView>(R.id.iv_next_loading)?.layoutParams = it
                                }
                                direction = dragDirection
                                resetVelocityTracker()
                            }
                            velocityTracker?.addMovement(event)
                            val offset = it.y - curMyY
                            view?.findViewById<ImageView>(R.id.iv_next_loading)?.apply {
                                visibility = View.VISIBLE
                                translationY = offset
                            }
                        }
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        velocityTracker?.addMovement(event)
                        // A unit of 100 gives velocity in pixels per 100 ms, which is added to the
                        // drag distance in pixels.
                        velocityTracker?.computeCurrentVelocity(100)
                        val yVelocity = (velocityTracker?.yVelocity ?: 0f)
                        val distance = abs(curMyY - it.y)
                        // An upward fling has negative yVelocity. Subtracting it for next, and
                        // adding it for previous, adds the fling speed to the distance. Example:
                        // overlay height 2000 gives a threshold of 500, and a 300 px drag up with
                        // yVelocity -250 scores 550 and switches.
                        val velocity = if (direction == EdgeFlags.next) distance - yVelocity else distance + yVelocity
                        val viewHeight = view?.findViewById<ImageView>(R.id.iv_next_loading)?.height ?: 0
                        if (velocity > viewHeight / 4) {
                            val tempTranslationY = view?.findViewById<ImageView>(R.id.iv_next_loading)?.translationY ?: 0f
                            // The overlay leaves the screen in the drag direction: up by its full
                            // height for next, down for previous.
                            val translationY: Int = if (direction == EdgeFlags.next) {
                                -viewHeight
                            } else {
                                viewHeight
                            }
                            val animator = ObjectAnimator.ofFloat(view?.findViewById<ImageView>(R.id.iv_next_loading), "translationY", tempTranslationY, translationY.toFloat())
                            animator.duration = 500
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Going back waits for the slide to finish before switching,
                                    // while next switches at once below. Both stamp lastSwitchTime
                                    // to start the 3000 ms lockout, and direction is reset when
                                    // the animation ends.
                                    if (direction == EdgeFlags.previous) {
                                        EventLogger.log(getLogTag(), "backToLastLiveRoom")
                                        setLastSwitchTime(System.currentTimeMillis())
                                        backToLastRoom()
                                        Analytics.trackEvent(EventKeys.back_prevroom_python())
                                    }
                                    direction = EdgeFlags.none
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            animator.start()
                            if (direction == EdgeFlags.next) {
                                EventLogger.log(getLogTag(), "next live")
                                setLastSwitchTime(System.currentTimeMillis())
                                switchAnchor(null, false)
                                Analytics.trackEvent(EventKeys.next_live_command_python())
                            }
                        } else {
                            // Too short a gesture: the overlay animates back to 0 over 300 ms and
                            // the room stays.
                            val tempTranslationY = view?.findViewById<ImageView>(R.id.iv_next_loading)?.translationY ?: 0f
                            val animator = ObjectAnimator.ofFloat(view?.findViewById<ImageView>(R.id.iv_next_loading), "translationY", tempTranslationY, 0f)
                            animator.duration = 300
                            animator.start()
                        }
                        // Only touchInChat is cleared here. touchInGift is recomputed on the next
                        // ACTION_DOWN anyway.
                        touchInChat = false
                    }
                }
            }

            fun releaseVelocityTracker() {
                if (velocityTracker != null) {
                    velocityTracker?.recycle()
                    velocityTracker = null
                }
            }

            // Recycles any previous tracker before obtaining a new one, so samples from the
            // opposite direction do not affect the release speed.
            fun resetVelocityTracker() {
                if (velocityTracker != null) {
                    releaseVelocityTracker()
                }
                velocityTracker = VelocityTracker.obtain()
            }

            override fun onStateChanged(state: Int) {
            }

            override fun onViewShown(view: View) {
            }

            override fun onSlide(view: View, offset: Float) {
            }

            override fun onViewHidden(view: View) {
            }
        })

        // Passes the current anchor's chat id, name, avatar and anchor id to ChatActivity. Nothing
        // happens before any anchor has played.
        view.findViewById<ConstraintLayout>(R.id.girl_info_button)?.let {
            it.singleClick {
                currentAnchor?.also {
                    context?.also { context ->
                        val intent = Intent(context, ChatActivity::class.java)
                        intent.putExtra(ChatActivity.chatIdKey, it.anchor?.chatId)
                        intent.putExtra(ChatActivity.nameKey, it.anchor?.name)
                        intent.putExtra(ChatActivity.avatarKey, it.anchor?.avatar)
                        intent.putExtra(ChatActivity.anchorIdKey, it.anchor?.anchorId)
                        startActivity(intent)
                        Analytics.trackEvent(EventKeys.to_detail_python())
                    }
                }
            }
        }

        view.findViewById<ConstraintLayout>(R.id.btn_jackpot)?.let {
            it.singleClick {
                initJackpotGame()
            }
        }

        view.findViewById<ImageView>(R.id.back_btn)?.also {
            it.singleClick {
                activity?.finish()
            }
        }

        // Inside the listener, v is the EditText itself. View.findViewById matches the view's own
        // id first, so the lookups in onInputTouch reach the input field.
        view.findViewById<EditText>(R.id.input_tv)?.setOnTouchListener { v, event ->
            onInputTouch(v, event)
        }
        view.findViewById<EditText>(R.id.input_tv)?.setOnEditorActionListener { v, actionId, event ->
            onInputEditorAction(v, actionId, event)
        }
        view.findViewById<ImageView>(R.id.follow_button)?.also {
            it.singleClick {
                currentAnchor?.also {
                    followAnchor(it)
                }
            }
        }

        view.findViewById<LinearLayout>(R.id.ll_coin_wrapper)?.also {
            it.singleClick {
                openActivity(CoinBuyActivity::class.java)
            }
        }

        view.findViewById<ConstraintLayout>(R.id.message_button)?.also {
            it.singleClick {
                openActivity(PrivateMessageListActivity::class.java)
            }
        }

        view.findViewById<TextView>(R.id.lock_tip_layout)?.also {
            it.singleClick {
                showCoinDialog(slotCoinDialogData, true, false)
            }
        }

        view.findViewById<ImageView>(R.id.up_guide)?.also {
            it.singleClick {
                hideUpGuide()
                switchAnchor(null, false)
                Analytics.trackEvent(EventKeys.next_live_command_python())
            }
        }
    }

    /**
     * Enables focus on first touch and returns false, so the EditText still handles the touch
     * itself.
     */
    private fun onInputTouch(view: View?, event: MotionEvent?): Boolean {
        view?.findViewById<EditText>(R.id.input_tv)?.isFocusable = true
        view?.findViewById<EditText>(R.id.input_tv)?.isFocusableInTouchMode = true
        view?.findViewById<EditText>(R.id.input_tv)?.requestFocus()
        return false
    }

    /**
     * Sends on the IME send action or an Enter key-down. Empty input is not sent, but the action
     * is still reported as handled.
     */
    private fun onInputEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {

            val message = view?.findViewById<EditText>(R.id.input_tv)?.text?.toString()
            if (!message.isNullOrEmpty()) {
                sendChatMessage(message)
                view?.findViewById<EditText>(R.id.input_tv)?.setText("")
                Analytics.trackEvent(EventKeys.message_send_python())
            }
            handled = true
        }
        return handled
    }

    /**
     * Stops any earlier countdown first, so only one guide timer is pending. The last block passed
     * to PeriodicTimer shows the swipe-up guide, and 5000 is its timing argument.
     */
    private fun scheduleUpGuideTimeout() {
        upGuideTimer?.stop()
        upGuideTimer?.start({ }, 5000) {
            showUpGuide()
        }
    }

    private fun cancelUpGuideTimeout() {
        upGuideTimer?.stop()
    }

    /**
     * Uses the process-wide cached data when present, so re-creating the fragment does not fetch
     * again.
     */
    private fun loadMockLiveData() {
        if (AppConfigCache.instance.mockLiveData != null) {
            AppConfigCache.instance.mockLiveData?.also {
                applyLiveData(it)
            }
            return
        }

        val ob = object : Observer<BaseBean<MockLiveData>>() {
            override fun OnDisposable(d: Disposable?) {
            }

            override fun OnSuccess(bean: BaseBean<MockLiveData>?) {
                // Only code 0 with data is cached and applied. Failures and other codes leave
                // anchorList empty, and nothing here retries.
                if (bean?.code == 0 && bean.data != null) {
                    bean.data?.also {
                        AppConfigCache.instance.mockLiveData = it
                        applyLiveData(it)
                    }
                }
            }

            override fun OnFail(message: String?) {
            }

            override fun OnCompleted() {
            }
        }

        RepositoryNewNew.getInstacne().getMockLiveData(ob, "")
    }

    /**
     * Prices are applied to the dialog data first. Items replace the contents of anchorList and
     * the iterator restarts at the first anchor.
     */
    private fun applyLiveData(liveData: MockLiveData) {
        applyGooglePrices()
        mockLiveData = liveData
        anchorList.clear()
        anchorList.addAll(liveData.itemListBean?.itemList ?: ArrayList())
        anchorIterator = anchorList.listIterator()
        // When hidden, the first room starts later from setUserVisibleHint(true).
        if (visibleToUser) {
            switchAnchor(null, false)
        }
    }

    /**
     * A non-null item is played directly. Otherwise the cursor picks the neighbour and skips the
     * current anchor. With [A,B,C] after B was played by next, the cursor is after B, so
     * previous() returns B again and a second previous() plays A; next skips a match the same way.
     * Only the previous branch returns true, which backToLastRoom uses to decide whether going
     * back worked. The gift overlay and guide timer are cleared even when the list is empty.
     */
    private fun switchAnchor(item: AnchorItem?, isPrevious: Boolean): Boolean {
        removeGiftAnimation()

        cancelUpGuideTimeout()

        if (anchorList.isEmpty()) return false

        firstPlay = false

        if (item != null) {
            playAnchor(item)
            return false
        }

        switchCount = 0
        if (isPrevious) {
            if (anchorIterator?.hasPrevious() == true) {
                var anchorItem = anchorIterator?.previous()
                val frontId = anchorItem?.anchor?.anchorId
                val id = currentAnchor?.anchor?.anchorId

                if (frontId != id) {
                    playAnchor(anchorItem)
                    return true
                }

                if (anchorIterator?.hasPrevious() == true) {
                    anchorItem = anchorIterator?.previous()
                    if (anchorItem != null) {
                        playAnchor(anchorItem)
                        return true
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            if (anchorIterator?.hasNext() == true) {
                var anchorItem = anchorIterator?.next()
                val frontId = anchorItem?.anchor?.anchorId
                val id = currentAnchor?.anchor?.anchorId

                if (frontId == id) {
                    if (anchorIterator?.hasNext() == true) {
                        val next = anchorIterator?.next()
                        if (next != null) {
                            anchorItem = next
                        }
                    }
                }

                playAnchor(anchorItem)
            } else {
                // At the end, the cursor restarts and the call recurses once. anchorList is
                // non-empty here, so the second call finds hasNext true and does not recurse
                // again.
                anchorIterator = anchorList.listIterator()
                switchAnchor(null, false)
            }
        }

        return false
    }

    /**
     * Resets the room views, then records the anchor as current before anything asynchronous, so
     * the delayed start can tell whether another anchor replaced it. The chat is emptied, the
     * buffer dropped, and the poll restarted at once; removing message 1 before sending it keeps a
     * single polling chain.
     */
    private fun playAnchor(anchor: AnchorItem?) {
        anchor?.also {
            prepareAnchorView(it)
            roomLocked = false
            view?.findViewById<NoLoadVideo>(R.id.player)?.N()
            view?.findViewById<NoLoadVideo>(R.id.player)?.K()
            view?.findViewById<TextView>(R.id.lock_tip_layout)?.visibility = View.GONE
            currentAnchor = it

            bindAnchorInfo(it)
            updateGiftList()
            showAnchorLoading(it.anchor)
            anchorId = it.anchor!!.anchorId
            roomId = it.roomId

            chatAdapter?.setNewData(ArrayList())
            pendingMessages.clear()
            timerHandler?.removeMessages(1)
            timerHandler?.sendEmptyMessage(1)

            // A locked room shows the lock tip instead of starting playback, and roomLocked stops
            // the automatic switch on the next visibility change.
            if (it.ifLock) {
                view?.findViewById<TextView>(R.id.lock_tip_layout)?.visibility = View.VISIBLE
                roomLocked = true
            } else {
                GSYVideoType.setShowType(4)
                val builder = GSYVideoOptionBuilder()
                val url = it.playUrl
                // Playback starts 500 ms later. The identity check drops this post if another
                // anchor became current in the meantime.
                ThreadUtils.postDelayed({
                    if (currentAnchor !== it) return@postDelayed
                    view?.findViewById<NoLoadVideo>(R.id.player)?.let { player ->
                        builder
                            .f(false)
                            .s(url)
                            .c(true)
                            .o(false)
                            .g(false)
                            .m("test")
                            .q(false)
                            .k(false)
                            .j(false)
                            .h(false)
                            .r(false)
                            .n(true)
                            .p(false)
                            .d { state ->
                                if (state == 3 && !firstPlay && switchCount < 3) {
                                    playAnchor(it)
                                }
                            }
                            .e { buffering, progress, curPosition, total ->
                                if (!visibleToUser) {
                                    player.b()
                                } else {
                                    if ((currentAnchor?.lockTime ?: -1) > 0 && curPosition >= (currentAnchor?.lockTime ?: -1) * 1000) {
                                        player.b()
                                        firstPlay = true

                                        roomLocked = true

                                        showCoinDialog(slotCoinDialogData, true, true)
                                    }
                                }
                            }
                            .a(player)
                    }

                    // Both the prepared and the error callbacks hide the loading cover, so a
                    // failing URL does not leave the spinner running.
                    view?.findViewById<NoLoadVideo>(R.id.player)?.setVideoAllCallBack(object : GSYSampleCallBack() {
                        override fun onPrepared(url: String?, vararg objects: Any?) {
                            stopLoadingAnimation()
                        }

                        override fun onPlayError(url: String?, vararg objects: Any?) {
                            stopLoadingAnimation()
                        }
                    })
                    view?.findViewById<NoLoadVideo>(R.id.player)?.W()
                    // The up-guide countdown starts only with playback, and every switch cancels
                    // it.
                    scheduleUpGuideTimeout()
                }, 500)
            }
        }
    }

    private fun updateGiftList() {
        // A null giftList leaves the adapter's previous gifts in place.
        mockLiveData?.giftList?.also { giftAdapter?.setNewData(it) }
    }

    fun onGiftClicked(gift: MockGift) {
        sendGift(gift)
    }

    /**
     * Hides both the blurred cover and the circular avatar that prepareAnchorView and
     * showAnchorLoading made visible, and stops the SVGA spinner.
     */
    private fun stopLoadingAnimation() {
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.pauseAnimation()
        view?.findViewById<ImageView>(R.id.loading_iv)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_loading_circle)?.visibility = View.GONE
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.stopAnimation(true)
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.visibility = View.GONE
    }

    private fun initJackpotGame() {
        openActivity(TigerActivity::class.java)
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing or destroyed; these
     * checks run before any Glide.with(this) request.
     */
    private fun bindAnchorInfo(item: AnchorItem?) {
        if (!isAdded || context == null) {
            return
        }

        val activity = activity
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        item?.also {
            context?.also { context ->
                Glide.with(this)
                    .load(it.anchor?.avatar ?: "")
                    .error(AppR.drawable.ff)
                    .placeholder(AppR.drawable.ff)
                    .transform(CircleBorderTransform(context))
                    .into(view?.findViewById<ImageView>(R.id.girl_avatar_iv)!!)
            }

            view?.findViewById<TextView>(R.id.girl_name_tv)?.apply {
                text = getString(AppR.string.bk, item.anchor?.name)
            }

            // Binding passes isClick false, so switching rooms shows no follow toast.
            updateFollowButton(it.ifFollow, false)
            // The anchor's own count is used until the next poll replaces it with the server's
            // value.
            onlineCount = it.onlinePeopleCount
            updateViewerCount()

            // TopRoomRule binding
            context?.also { context ->
                Glide.with(this)
                    .load(it.topRoomRule?.anchorAvatar ?: "")
                    .error(AppR.drawable.ff)
                    .transform(CircleBorderTransform(context))
                    .into(view?.findViewById<ImageView>(R.id.tip_iv)!!)
            }
            view?.findViewById<TextView>(R.id.tip_name)?.text = it.topRoomRule?.anchorName ?: ""
            view?.findViewById<TextView>(R.id.tip_tv)?.text = it.topRoomRule?.content ?: ""
        }
    }

    /**
     * The icon always reflects follow. isClick only adds a toast confirming the follow or
     * unfollow.
     */
    internal fun updateFollowButton(follow: Boolean, isClick: Boolean) {
        if (follow) {
            view?.findViewById<ImageView>(R.id.follow_button)?.setImageResource(AppR.drawable.m3)
            if (isClick) {
                ToastUtils.show(getString(AppR.string.gi))
            }
        } else {
            view?.findViewById<ImageView>(R.id.follow_button)?.setImageResource(AppR.drawable.mh)
            if (isClick) {
                ToastUtils.show(getString(AppR.string.bc))
            }
        }
    }


    /**
     * With no current anchor, nothing is sent.
     */
    private fun enterCurrentRoom() {
        enterLiveRoom(currentAnchor?.roomId)
    }

    private fun enterLiveRoom(rid: Int?) {
        rid?.also {
            val ob = EmptyObserver()
            RepositoryNewNew.getInstacne().enterLive(ob, it, EnterSource.source)
        }
    }

    /**
     * Without a session name, the display name is guest_ plus the last 8 characters of the device
     * id, or the whole id when it has 8 or fewer characters. With neither, the name stays empty.
     * SendMessageObserver receives the name and text along with the fragment.
     */
    private fun sendChatMessage(msg: String?) {
        if (msg == null) return
        val body = SendMsgBody(roomId, anchorId, msg)
        var username = tikTokSession?.userInfo?.user?.uniqueId ?: ""
        val deviceId = DeviceUtils.getDeviceId(context)
        if (username.isEmpty() && !deviceId.isNullOrEmpty()) {
            if (deviceId.length > 8) {
                username = "guest_${deviceId.substring(deviceId.length - 8, deviceId.length)}"
            } else {
                username = "guest_${deviceId.substring(0, deviceId.length)}"
            }
        }
        val ob = SendMessageObserver(username, msg, this)
        RepositoryNewNew.getInstacne().sendMsg(ob, body)
    }

    private fun sendGift(gift: MockGift?) {
        if (gift != null) {
            // Compares the gift price with the cached balance, where a missing user counts as 0.
            // Example: a 50-coin gift with 30 coins opens CoinBuyActivity instead of sending.
            if (gift.coins > (AppConfigCache.instance.appSettings?.user?.coins ?: 0)) {
                openActivity(CoinBuyActivity::class.java)
            } else {
                val body = SendGiftBody(gift.offerId, roomId, anchorId)
                var username = tikTokSession?.userInfo?.user?.uniqueId ?: ""
                val deviceId = DeviceUtils.getDeviceId(context)
                if (username.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
                    if (deviceId.length > 8) {
                        username = "guest_${deviceId.substring(deviceId.length - 8, deviceId.length)}"
                    } else {
                        username = "guest_${deviceId.substring(0, deviceId.length)}"
                    }
                }
                val ob = SendGiftObserver(username, gift, this)
                RepositoryNewNew.getInstacne().sendGift(ob, body)
            }
        }
    }

    private fun followAnchor(anchor: AnchorItem?) {
        anchor?.also { anchor ->
            val ob = FollowObserver(anchor, this)
            // Missing anchor data sends id 0.
            RepositoryNewNew.getInstacne().handleLiveFollow(ob, anchor.anchor?.anchorId ?: 0)
        }
    }

    /**
     * Sends the current onlineCount with the request and replaces it with the server's value.
     * Messages go to LoadMessagesCoroutine on lifecycleScope, while the viewer and private-message
     * counts update right away.
     */
    private fun fetchLiveMessages() {
        val observer = object : Observer<BaseBean<LiveMessageData>>() {
            override fun OnDisposable(d: Disposable?) {
            }

            override fun OnSuccess(bean: BaseBean<LiveMessageData>?) {
                if (bean?.code == 0 && bean.data != null) {
                    lifecycleScope.launch {
                        LoadMessagesCoroutine(bean, this@MockLiveFragment)
                    }
                    bean?.data?.onlinePeopleCount?.also {
                        setOnlinePeopleCount(it)
                        updateViewerCount()
                    }
                    bean?.data?.privateMessageRedCount?.also {
                        setPrivateMessageCount(it)
                        updateMessageCount()
                    }
                }
            }

            override fun OnFail(message: String?) {
            }

            override fun OnCompleted() {
            }

        }
        RepositoryNewNew.getInstacne().getMockLiveMessage(observer, anchorId, roomId, onlineCount)
    }

    /**
     * Synchronized on the fragment, so concurrent callers hand their lists over one at a time.
     */
    @Synchronized
    fun addMessages(msgData: ArrayList<LiveMessage>) {
        showLiveMessages(msgData)
    }

    /**
     * Adds one message and scrolls to the last item. Gift-style messages look up the gift by name
     * in giftList and may start its animation.
     */
    internal fun appendLiveMessage(liveMessage: LiveMessage?) {
        liveMessage?.also {
            chatAdapter?.addData(it)
            val count = chatAdapter?.itemCount ?: 1
            // An empty adapter would give index -1, so position 0 is used instead.
            if (count < 1) {
                chatRecyclerView?.scrollToPosition(0)
            } else {
                chatRecyclerView?.scrollToPosition((chatAdapter?.itemCount ?: 1) - 1)
            }
            if (it.style == LiveMessageStyle.gift) {
                val gift = mockLiveData?.giftList?.firstOrNull { gift -> it.giftName == gift.name }
                val giftUrl = gift?.url
                if (!giftUrl.isNullOrEmpty() || !gift?.MP4Locacl.isNullOrEmpty()) {
                    playGiftAnimation(gift)
                }
            }
        }
    }

    /**
     * While shown, a message is added at once. Otherwise it is buffered, and once the buffer
     * passes 40 the oldest 20 are dropped: 41 items become indices 20 to 40, leaving 21.
     */
    private fun enqueueLiveMessage(msg: LiveMessage) {
        if (resumed && visibleToUser) {
            addMessages(arrayListOf(msg))
        } else {
            pendingMessages.add(msg)
            if (pendingMessages.size > 40) {
                val subList = pendingMessages.subList(20, pendingMessages.size)
                pendingMessages = ArrayList(subList)
            }
        }

    }

    /**
     * Needs a gift name, a url and an attached fragment. The overlay replaces whatever is in
     * container oz, and its completion listener removes it. Exceptions during creation are printed
     * and passed to CrashReport.
     */
    private fun playGiftAnimation(gift: MockGift?): Boolean {
        if (gift?.name.isNullOrEmpty() || (gift?.url.isNullOrEmpty())) {
            return false
        }

        if (!isAdded || context == null) {
            return false
        }

        try {
            giftAnimationFragment = GiftAnimDialog.newInstance(gift)?.apply {
                setListener(object : GiftAnimDialog.OnCompleteListener {
                    override fun onComplete() {
                        removeGiftAnimation()
                    }
                })
            }
            giftAnimationFragment?.also {
                childFragmentManager.beginTransaction()
                    .replace(AppR.id.oz, it)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return true
    }

    /**
     * commitAllowingStateLoss lets this run from onDestroy and from switches after the state is
     * saved.
     */
    private fun removeGiftAnimation() {
        if (giftAnimationFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(giftAnimationFragment!!)
                .commitAllowingStateLoss()
            giftAnimationFragment = null
        }
    }

    /**
     * Counts above 10000 show a fixed 9999+ label instead of the number.
     */
    private fun updateViewerCount() {
        if (onlineCount > 10000) {
            view?.findViewById<TextView>(R.id.viewer_tv)?.text = "9999+"
        } else {
            view?.findViewById<TextView>(R.id.viewer_tv)?.text = onlineCount.toString()
        }
    }

    fun setOnlinePeopleCount(count: Int) {
        onlineCount = count
    }

    private fun updateCoinCount() {
        // sortOrder is the field coinChangedEvent stores the coin balance in.
        val coin = AppConfigCache.instance.sortOrder
        view?.findViewById<TextView>(R.id.tiger_coins)?.text = coin.toString()
    }

    fun setPrivateMessageCount(count: Int) {
        privateMessageCount = count
    }

    /**
     * Hidden at 0 or below, shown as the number from 1 to 99, and shown as 99+ from 100 up.
     */
    private fun updateMessageCount() {
        if (privateMessageCount <= 0) {
            view?.findViewById<TextView>(R.id.message_count_tv)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.message_count_tv)?.visibility = View.VISIBLE

            if (privateMessageCount > 99) {
                view?.findViewById<TextView>(R.id.message_count_tv)?.text = "99+"
            } else {
                view?.findViewById<TextView>(R.id.message_count_tv)?.text = privateMessageCount.toString()
            }
        }
    }

    /**
     * Only runs with a context, and restarts the guide's animation each time it is shown.
     */
    private fun showUpGuide() {
        context?.also {
            view?.findViewById<ImageView>(R.id.up_guide)?.visibility = View.VISIBLE
            val animation: Animation = AnimationUtils.loadAnimation(it, AppR.anim.a9)
            view?.findViewById<ImageView>(R.id.up_guide)?.startAnimation(animation)
        }
    }

    /**
     * Only coin offers with originalJson and signature extras, after a buy from the coin dialog
     * has created paymentRequest, lead to the server callback. The dialog is dismissed first and
     * its showing flag cleared.
     */
    override fun logPurchaseEvent(resultCode: Int, data: Intent?, priceValue: String, orderInfo: String?, offerId: String) {
        super.logPurchaseEvent(resultCode, data, priceValue, orderInfo, offerId)

        if (data != null && data.hasExtra("offerType") && !TextUtils.isEmpty("offerType") && paymentRequest != null) {
            if ("OFFER_TYPE_COINS" == data.getStringExtra("offerType")) {
                if (data.hasExtra("originalJson") && data.hasExtra("signature")) {
                    try {
                        coinDialogFragment?.dismissAllowingStateLoss()
                        coinDialogShowing = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The purchase data and signature are filled into the request built in
                    // onBuyClick before it goes to googlePayCallBack through UnlockObserver.
                    paymentRequest!!.data = data.getStringExtra("originalJson")
                    paymentRequest!!.signature = data.getStringExtra("signature")
                    sendGooglePayCallback(orderInfo, priceValue, offerId, paymentRequest)
                }
            }
        }
    }

    private fun sendGooglePayCallback(orderInfo: String?, price: String, offerId: String, paymentRequest: PaymentRequest?) {
        val orderObserver = UnlockObserver(orderInfo, price, offerId, this)
        RepositoryNewNew.getInstacne().googlePayCallBack(orderObserver, paymentRequest)
    }

    fun setCoinDialogFlag(flag: Boolean) {
        coinDialogFlag = flag
    }

    fun getCoinDialogFlag(): Boolean {
        return coinDialogFlag
    }

    fun setCoinDialogOnTop(isOnTop: Boolean) {
        coinDialogOnTop = isOnTop
    }

    /**
     * Returns early while a dialog is marked showing or is already added, and when dialogData is
     * null. The dialog instance is reused once created, so later dialogData values do not replace
     * its content. If not resumed, or if show throws, the showing flag is cleared. When not
     * resumed, pendingCoinDialog lets onResume retry, but only if onTop was true.
     */
    fun showCoinDialog(dialogData: SlotCoinDialog?, onTop: Boolean = false, flag: Boolean = false) {
        if (coinDialogShowing) {
            return
        }
        if (coinDialogFragment?.isAdded == true) {
            return
        }
        if (dialogData != null) {
            coinDialogShowing = true
            if (coinDialogFragment == null) {
                coinDialogFragment = SlotCoinDetailDialog.newInstance(dialogData, true)
            }
            coinDialogFragment?.setListener(object : SlotCoinDetailDialog.SlotCoinDetailDialogListener {
                // Closing the dialog moves on to the next anchor, leaving the locked room, and
                // allows the dialog to be shown again.
                override fun onDismissed() {
                    switchAnchor(null, false)
                    setCoinDialogShowing(false)
                }

                override fun onMoreClick() {
                    setCoinDialogShowing(false)
                    openActivity(CoinBuyActivity::class.java)
                }

                override fun onNextClick() {}

                override fun onBuyClick() {
                    context?.also {
                        // The request pairs a metadata value read under PAY_ENV with the dialog's
                        // offerId. logPurchaseEvent completes it once the purchase returns.
                        paymentRequest = PaymentRequest(DeviceUtils.getMetaData(it, "PAY_ENV"), dialogData.offerId)
                        startPurchase(dialogData.offerIdForGp, "OFFER_TYPE_COINS", dialogData.iap)
                    }
                }
            })
            if (isAdded && context != null && resumed) {
                try {
                    coinDialogFragment?.show(childFragmentManager)
                } catch (e: Exception) {
                    coinDialogShowing = false
                    e.printStackTrace()
                }
            } else {
                coinDialogShowing = false
            }
            coinDialogOnTop = onTop
            coinDialogFlag = flag
            if (!resumed) {
                pendingCoinDialog = true
            }
        }
    }

    fun setCoinDialogShowing(showing: Boolean) {
        coinDialogShowing = showing
    }

    fun setSwitchCount(count: Int) {
        switchCount = count
    }

    fun setLastSwitchTime(time: Long) {
        lastSwitchTime = time
    }

    fun setLoadingVideoReady(ready: Boolean) {
        loadingVideoReady = ready
    }

    /**
     * Decoding happens once; loadingVideoReady lets later loads restart from frame 0 without
     * decoding again. autoPlay=true starts playback when decoding completes, while initViews passes
     * false to only preload.
     */
    private fun loadLoadingAnimation(autoPlay: Boolean) {
        SVGAParser(context).decodeFromAssets("live_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setLoadingVideoReady(true)
                view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.setVideoItem(videoItem)
                // A high loop count keeps the spinner running until stopLoadingAnimation stops it.
                view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.loops = 100
                if (autoPlay) {
                    view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.stepToFrame(0, true)
                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * If the preload from initViews has not finished yet, another decode starts with autoPlay, so
     * the spinner plays once it is ready.
     */
    private fun showAnchorLoading(anchor: Anchor?) {
        if (!isAdded || context == null) return
        view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.visibility = View.VISIBLE

        if (loadingVideoReady) {
            view?.findViewById<SVGAImageView>(R.id.svga_loading_circle)?.stepToFrame(0, true)
        } else {
            loadLoadingAnimation(true)
        }
        context?.also {
            Glide.with(this)
                .load(anchor?.avatar ?: "")
                .error(AppR.drawable.ub)
                .transform(CircleBorderTransform(it, 2, Color.parseColor("#FFFFFF")))
                .into(view?.findViewById<ImageView>(R.id.iv_loading_circle)!!)
        }
    }

    private fun hideUpGuide() {
        view?.findViewById<ImageView>(R.id.up_guide)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.up_guide)?.clearAnimation()
    }

    // Polls live messages every pullDynamicSecond seconds
    private class TimerHandler(fragment: MockLiveFragment) : Handler() {
        private val fragmentRef = WeakReference(fragment)

        /**
         * The fragment is held weakly, and re-posting stops once it is gone or detached. That ends
         * the chain until playAnchor sends message 1 again.
         */
        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get() ?: return
            if (fragment.isAdded) {
                when (msg.what) {
                    1 -> {
                        fragment.fetchLiveMessages()
                        sendEmptyMessageDelayed(1, (fragment.pullDynamicSecond * 1000).toLong())
                    }
                }
            }
        }
    }


    /**
     * Runs before data is applied and on the InAppUpdatePrice event. It copies the pageMap value
     * whose key equals offerIdForGp into the dialog's googlePrice.
     */
    private fun applyGooglePrices() {
        val pageMap = AppConfigCache.instance.pageMap
        if (!pageMap.isNullOrEmpty()) {
            pageMap.forEach { (key, value) ->
                if (slotCoinDialogData?.offerIdForGp == key) {
                    slotCoinDialogData?.googlePrice = value
                }
            }
        }
    }

    /**
     * Clears the previous room: calls b() on the player, drops the gift overlay and any pending
     * room entry, and resets the swipe overlay. It then shows a blurred avatar cover and a
     * circular avatar until onPrepared or onPlayError hides them. skipMemoryCache keeps these
     * bitmaps out of Glide's memory cache.
     */
    fun prepareAnchorView(item: AnchorItem?) {
        view?.findViewById<NoLoadVideo>(R.id.player)?.b()
        removeGiftAnimation()
        ThreadUtils.removeCallbacks(switchRunnable)

        view?.findViewById<ImageView>(R.id.iv_next_loading)?.translationY = 0f
        view?.findViewById<ImageView>(R.id.iv_next_loading)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.loading_iv)?.visibility = View.VISIBLE

        view?.findViewById<ImageView>(R.id.loading_iv)?.let {
            Glide.with(AppContextHolder.appContext)
                .load(item?.anchor?.avatar ?: "")
                .placeholder(AppR.drawable.ub)
                .error(AppR.drawable.ub)
                .skipMemoryCache(true)
                .transform(
                    CenterCrop(),
                    BlurTransform(25, 5)
                )
                .into(it)
        }

        view?.findViewById<ImageView>(R.id.iv_loading_circle)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_loading_circle)?.let {
            Glide.with(AppContextHolder.appContext)
                .load(item?.anchor?.avatar ?: "")
                .error(AppR.drawable.ub)
                .skipMemoryCache(true)
                .transform(
                    CircleBorderTransform(
                        AppContextHolder.appContext,
                        4,
                        Color.parseColor("#ffffff")
                    )
                )
                .into(it)
        }

    }


    /**
     * Creates a fresh adapter on each call, so refreshChatList starts from an empty list before
     * refilling it. Item animations are turned off.
     */
    private fun setupChatAdapter() {
        if (!isAdded && context == null) return
        chatRecyclerView?.let { recyclerView ->
            chatAdapter = LiveMessageAdapter(ArrayList(), NoOpCallback())
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = chatAdapter
            recyclerView.itemAnimator = null

        }
    }

    fun getChatRecyclerView(): RecyclerView? {
        return chatRecyclerView
    }

    /**
     * Empty lists are ignored. Insertion runs in InsertMessagesCoroutine on lifecycleScope, and
     * pendingMessages is cleared right after launching.
     */
    fun showLiveMessages(msg: ArrayList<LiveMessage>) {
        if (msg.size <= 0) return
        lifecycleScope.launch {
            InsertMessagesCoroutine(msg, this@MockLiveFragment)
        }
        pendingMessages.clear()
    }

    fun getLogTag(): String {
        return logTag2
    }

    fun getLastSwitchTime(): Long {
        return lastSwitchTime
    }

    /**
     * When switchAnchor finds no earlier anchor, the lockout is lifted and the swipe overlay is
     * reset, since no new room will hide it.
     */
    fun backToLastRoom() {
        if (!switchAnchor(null, true)) {
            lastSwitchTime = 0
            view?.findViewById<ImageView>(R.id.iv_next_loading)?.translationY = 0f
            view?.findViewById<ImageView>(R.id.iv_next_loading)?.visibility = View.GONE
        }
    }

    fun getShowCoinDialog(): SlotCoinDialog? {
        return slotCoinDialogData
    }

    /**
     * Replaces the chat RecyclerView with a new one in the same ConstraintLayout. It reuses the
     * old layout params or builds new ones bounded between 80 and 240 dp. Only the newest 30
     * messages are restored: 45 messages keep indices 15 to 44. The gesture code reads the field
     * through getChatRecyclerView, so hit-testing follows the new view.
     */
    private fun refreshChatList() {
        chatRecyclerView?.let { chat ->
            context?.let { ctx ->
                val list = ArrayList<LiveMessage>()
                chat.adapter?.let {
                    if (it is LiveMessageAdapter) {
                        it.getData().let { data ->
                            if (data.isNotEmpty()) {
                                list.clear()
                                list.addAll(data)
                            }
                        }
                    }
                }

                var layoutParams = chat.layoutParams as? ConstraintLayout.LayoutParams
                (chat.parent as? ConstraintLayout)?.also { rootView ->
                    rootView.removeView(chatRecyclerView)

                    val newChat = RecyclerView(ctx)
                    chatRecyclerView = newChat
                    if (layoutParams == null) {
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        ).apply {
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToTop = AppR.id.qq
                            matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                            matchConstraintMinHeight = ScreenUtils.dp2px(80f)
                            matchConstraintMaxHeight = ScreenUtils.dp2px(240f)
                            marginStart = ScreenUtils.dp2px(7f)
                            bottomMargin = ScreenUtils.dp2px(5f)
                        }
                    }
                    rootView.addView(newChat, layoutParams)
                    newChat.overScrollMode = View.OVER_SCROLL_NEVER
                    newChat.isVerticalScrollBarEnabled = false
                    newChat.isVerticalFadingEdgeEnabled = true
                    newChat.setFadingEdgeLength(ScreenUtils.dp2px(50f))
                    setupChatAdapter()

                    if (list.size < 30) {
                        showLiveMessages(ArrayList(list))
                    } else {
                        showLiveMessages(ArrayList(list.subList(list.size - 30, list.size)))
                    }
                    // Allows the next RESET_LIVE_CHAT_LIST event to rebuild again.
                    chatListReset = false

                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. The new balance is stored in sortOrder and shown
     * in the header counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coinChangedEvent(event: ChangeCoinEvent?) {
        if (event?.event == "coinChanged") {
            AppConfigCache.instance.sortOrder = (event.appSettings?.user?.coins ?: 0)
            view?.findViewById<NumberAnimTextView>(R.id.tv_coin_num)?.apply {
                text = AppConfigCache.instance.sortOrder.toString()
            }
        }

    }

    /**
     * EventBus delivers these on the main thread. RESET_LIVE_CHAT_LIST is ignored while
     * chatListReset is set, so overlapping rebuilds cannot happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun strEvent(event: String) {
        when (event) {
            "ACTION_SLOT_CONFIG" -> updateCoinCount()
            "OPEN_DETAIL_MEDIA_EVENT" -> pendingOpenDetail = true
            "RESET_LIVE_CHAT_LIST" -> {
                if (chatListReset) {
                    return
                }
                chatListReset = true
                refreshChatList()
            }
            "InAppUpdatePrice" -> applyGooglePrices()
        }
    }

    /**
     * Routes the message through the visibility check in enqueueLiveMessage rather than adding it
     * directly.
     */
    fun onLiveMessageReceived(msg: LiveMessage) {
        enqueueLiveMessage(msg)
    }

    fun getCurrentAnchor(): AnchorItem? {
        return currentAnchor
    }

    /**
     * Long-pressing a chat item does nothing on this screen.
     */
    private class NoOpCallback : LiveMessageAdapter.ClipboardCallback {
        override fun onLongClickItem(message: String?) {
        }
    }

    override fun onPageScrolled(direction: Int, pos: Int) {
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics? {
        return analytics
    }

    fun getSwitchCount(): Int {
        return switchCount
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Null results are not stored, so a later lookup tries again once the view exists.
     */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: run {
        val v = view?.findViewById<View>(id)

        if (v != null) {
            viewCache[id] = v
        }
        v
    }

    /**
     * The cache holds views of the destroyed hierarchy, so it is emptied here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

}

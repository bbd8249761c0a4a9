/*
 * Runs one private chat thread: it pages older history from the server, polls for newer messages
 * on a timer, sends typed text, and unlocks paid messages. onCreate reads the intent extras and
 * builds the views, then requests the first history page with isRefresh set; when that request
 * completes, the MessageHandler loop starts and calls loadNewMessages every pullIntervalSeconds.
 * Pull-to-refresh prepends older pages through nextPageUrl. The adapter's list is shared state:
 * the poller and the sender both read the last row's sequence. A failed send can open the coin
 * dialog, whose buy path stores paymentRequest; logPurchaseEvent later fills that request and
 * posts it to the server. EventBus subscriptions refresh unlocked rows and the coin balance.
 */
package com.lanravio.service.main.live

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.NetUrlNew
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.data.bean.request.SendPrivateMsgBody
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.entity.UnlockMsgEvent
import com.lanravio.service.entity.live.PrivateMsgDetail
import com.lanravio.service.entity.live.PrivateMsgDetailData
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.tiktok.TikTokSessionNew
import com.lanravio.service.widget.CircleBorderTransform
import com.lanravio.service.widget.NumberAnimTextView
import com.lanravio.service.widget.singleClick
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tikbooster.fans.follower.like.app.R as AppR
import app.tracking.Analytics
import core.MsgTypes
import app.dialog.SlotCoinDetailDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.support2.PurchaseTracker
import app.support2.StatusBarUtils
import app.support2.ThreadUtils
import java.lang.ref.WeakReference
import app.message.PrivateMsgAdapter
import app.message.PrivateMsgDialog
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import app.tracking.EventKeys
import app.tracking.PageNames
import app.support.DeviceUtils
import app.support.ToastUtils

/**
 * Also implements OnRefreshListener so the refresh layout's pull gesture lands in onRefresh, which
 * loads the next older page.
 */
class ChatActivity : BaseActivity(), OnRefreshListener {

    /**
     * Intent extra keys that callers fill. onCreate reads the chat id with a default of 0 and the
     * anchor id with a default of -1.
     */
    companion object {
        val chatIdKey: String = "PARAM_CHAT_ID"
        val nameKey: String = "PARAM_NAME"
        val avatarKey: String = "PARAM_AVATAR"
        val anchorIdKey: String = "PARAM_ANCHOR_ID"
    }

    /**
     * Read once, when the activity is constructed. It falls back to 10 when the settings, the room
     * config or the field is null. MessageHandler multiplies it by 1000, so 10 becomes a 10000 ms
     * delay between polls.
     */
    private val pullIntervalSeconds: Int = AppConfigCache.instance.appSettings?.roomPageConfig?.pullPrivateMsgSecond ?: 10

    private var chatAdapter: PrivateMsgAdapter? = null
    private var chatId: Int? = null
    private var userName: String? = null
    private var avatarUrl: String? = null
    /**
     * URL of the next older history page. onCreate sets it to the first-page endpoint, and every
     * successful history response replaces it. A null or empty value makes loadHistory only end
     * the refresh animation.
     */
    private var nextPageUrl: String? = null
    private var anchorId: Int? = null
    private val logTag: String = "ChatActivity"
    private var messageHandler: MessageHandler? = null
    private var tikTokSession: TikTokSessionNew? = null
    private var paymentRequest: PaymentRequest? = null
    private var coinDialog: SlotCoinDetailDialog? = null
    /**
     * Guards against stacking coin dialogs. It is set before showing, and cleared on dismiss, on
     * the more action, when showing is skipped, and after a coin purchase arrives.
     */
    var coinDialogShowing: Boolean = false

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is
     * onCreate's main thread, so polls run on the UI thread. The activity is held weakly, so a
     * queued delayed message does not keep a finished activity reachable.
     */
    private class MessageHandler(activity: ChatActivity) : Handler() {
        private val activityRef: WeakReference<ChatActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity: ChatActivity? = activityRef.get()
            // Each handled message with what == 1 schedules the next one, so one message keeps the
            // loop going until onDestroy clears the queue or the activity is collected.
            if (activity != null && msg.what == 1) {
                activity.loadNewMessages()
                sendEmptyMessageDelayed(1, (activity.pullIntervalSeconds * 1000).toLong())
            }
        }
    }

    /**
     * Posts the completed purchase request to the server. On success it broadcasts two string
     * events and records the purchase through the base activity's firebaseAnalytics. The
     * completion, disposal and failure callbacks do nothing.
     */
    private fun googlePayCallback(productId: String?, priceValue: String?, offerId: String?, paymentRequest2: PaymentRequest?) {
        RepositoryNewNew.getInstacne().googlePayCallBack(object : Observer<BaseBean<String>>() {
            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable) {}

            override fun OnSuccess(stringBaseBean: BaseBean<String>?) {
                EventBus.getDefault().post("coinChanged")
                EventBus.getDefault().post("buyViews")
                PurchaseTracker.logPurchase(productId, priceValue, offerId, firebaseAnalytics)
            }

            override fun OnFail(msg: String) {}
        }, paymentRequest2)
    }

    /**
     * Loads one page of history. isRefresh is true only for the first load from onCreate;
     * onRefresh passes false so older pages go above the rows already shown.
     */
    private fun loadHistory(url: String?, isRefresh: Boolean) {
        // A null or empty URL means there is no further page, so only the pull animation is
        // stopped.
        if (url == null || url.isEmpty()) {
            val refreshLayout: SmartRefreshLayout? = findViewById(R.id.refresh_layout)
            refreshLayout?.finishRefresh()
            return
        }
        RepositoryNewNew.getInstacne().getPrivateMsgDetail(object : Observer<BaseBean<PrivateMsgDetailData>>() {
            override fun OnSuccess(response: BaseBean<PrivateMsgDetailData>?) {
                val loadingBar: ProgressBar? = findViewById(R.id.loading_bar)
                loadingBar?.visibility = View.GONE
                val refreshLayout: SmartRefreshLayout? = findViewById(R.id.refresh_layout)
                refreshLayout?.finishRefresh()
                nextPageUrl = response?.data?.nextPageUrl
                // Page items are reversed before display, and an extra row is put in front of each
                // non-empty page.
                if (response?.data?.itemList != null && (response.data?.itemList?.isNotEmpty() == true)) {
                    val historyList: MutableList<PrivateMsgDetail>? =
                        response.data?.itemList?.reversed()?.toMutableList()
                    if ((historyList?.size ?: 0) > 0) {
                        val firstItem: PrivateMsgDetail? = historyList?.get(0)
                        // The extra row is built from fixed values plus the first item's
                        // createTime. When that time is null, the current time is used instead.
                        val dateItem: PrivateMsgDetail = PrivateMsgDetail(
                            0,
                            0,
                            "",
                            "",
                            firstItem?.createTime ?: System.currentTimeMillis(),
                            false,
                            0,
                            MsgTypes.text(),
                            "",
                            false,
                            -1.0
                        )
                        historyList?.add(0, dateItem)
                    }
                    // On the first load the list is replaced and scrolled to its last row. On
                    // later pulls the page is inserted at index 0 and the scroll position is left
                    // alone. Example: 21 rows shown plus a 20-item page and its extra row gives 42
                    // rows, with the new 21 on top.
                    if (isRefresh) {
                        chatAdapter?.setNewData(historyList)
                        val chatList: RecyclerView? = findViewById(R.id.chat_list)
                        chatList?.scrollToPosition((chatAdapter?.getData()?.size ?: 0) - 1)
                    } else {
                        if (historyList != null) {
                            chatAdapter?.addData(0, historyList)
                        }
                    }
                }
            }

            // Polling is started only after the first page completes, so the first poll reads a
            // loaded last sequence rather than 0. removeMessages comes before sendEmptyMessage so
            // that a repeated start cannot run two poll chains side by side.
            override fun OnCompleted() {
                ThreadUtils.runOnUiThread {
                    if (isRefresh) {
                        messageHandler?.removeMessages(1)
                        messageHandler?.sendEmptyMessage(1)
                    }
                }
            }

            override fun OnDisposable(d: Disposable?) {}

            // On failure the loading bar is hidden and the refresh ends on the UI thread. The list
            // and nextPageUrl stay as they were.
            override fun OnFail(msg: String?) {
                ThreadUtils.runOnUiThread {
                    val loadingBar: ProgressBar? = findViewById(R.id.loading_bar)
                    loadingBar?.visibility = View.GONE
                    val refreshLayout: SmartRefreshLayout? = findViewById(R.id.refresh_layout)
                    refreshLayout?.finishRefresh()
                }
            }
        }, url, chatId ?: 0, anchorId ?: -1)
    }

    /**
     * Fetches messages after the last row's sequence, or after 0 for an empty list. Extra rows are
     * only ever inserted before a batch, so the last row is always a server item.
     */
    private fun loadNewMessages() {
        val sequence: Int
        if (chatAdapter?.getData() == null || (chatAdapter?.getData()?.isEmpty() == true)) {
            sequence = 0
        } else {
            val lastItem: PrivateMsgDetail? = chatAdapter?.getData()?.get((chatAdapter?.getData()?.size ?: 0) - 1)
            sequence = lastItem?.sequence ?: 0
        }
        RepositoryNewNew.getInstacne().getPrivateMsgNewDetail(object : Observer<BaseBean<PrivateMsgDetailData>>() {
            override fun OnSuccess(response: BaseBean<PrivateMsgDetailData>?) {
                if (response?.data?.itemList != null && (response.data?.itemList?.isNotEmpty() == true)) {
                    val newItems: MutableList<PrivateMsgDetail>? =
                        response.data?.itemList?.reversed()?.toMutableList()
                    val currentList: MutableList<PrivateMsgDetail>? = chatAdapter?.getData()
                    // Deduplicates against the live adapter list. If the first new item has the
                    // same id as the current last row, the whole response is dropped. Otherwise
                    // every item whose id is already present is removed. Example: current ids end
                    // 41, 42 and the reversed response is [41, 43]; 41 is not 42, so 41 is removed
                    // and only 43 is appended.
                    if (currentList != null && (currentList.isNotEmpty()) && newItems?.isNotEmpty() == true) {
                        val lastCurrentItem: PrivateMsgDetail? = currentList.get(currentList.size - 1)
                        val firstNewItem: PrivateMsgDetail? = newItems.get(0)
                        if (lastCurrentItem != null && firstNewItem?.id == lastCurrentItem.id) {
                            return
                        }
                        newItems.removeAll { item -> currentList.any { it.id == item.id } }
                        // If every new item was already shown, nothing is added and the view is
                        // not scrolled.
                        if (newItems.isEmpty()) {
                            return
                        }
                    }
                    if ((newItems?.size ?: 0) > 0) {
                        val firstItem: PrivateMsgDetail? = newItems?.get(0)
                        val dateItem: PrivateMsgDetail = PrivateMsgDetail(
                            0,
                            0,
                            "",
                            "",
                            firstItem?.createTime ?: System.currentTimeMillis(),
                            false,
                            0,
                            MsgTypes.text(),
                            "",
                            false,
                            -1.0
                        )
                        newItems?.add(0, dateItem)
                    }
                    if (newItems != null) {
                        // New items go at the end, after their own extra row, and the list scrolls
                        // to the newest row.
                        chatAdapter?.addData(newItems)
                    }
                    val chatList: RecyclerView? = findViewById(R.id.chat_list)
                    chatList?.scrollToPosition((chatAdapter?.getData()?.size ?: 0) - 1)
                }
            }

            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable?) {}

            override fun OnFail(msg: String?) {}
        }, chatId ?: 0, sequence, anchorId ?: -1)
    }

    /**
     * The body carries the chat id (default 0), the text, the anchor id (default 0 here) and the
     * last row's sequence, or 0 for an empty list.
     */
    private fun sendMessage(text: String) {
        val sequence: Int
        if (chatAdapter?.getData() == null || (chatAdapter?.getData()?.isEmpty() == true)) {
            sequence = 0
        } else {
            val lastItem: PrivateMsgDetail? = chatAdapter?.getData()?.get((chatAdapter?.getData()?.size ?: 0) - 1)
            sequence = lastItem?.sequence ?: 0
        }
        val sendMsgBody: SendPrivateMsgBody = SendPrivateMsgBody(chatId ?: 0, text, anchorId ?: 0, sequence)
        RepositoryNewNew.getInstacne().sendPrivateMsg(object : Observer<BaseBean<String>>() {
            override fun OnSuccess(response: BaseBean<String>?) {
                // Code 0 clears the input and pulls new messages at once rather than waiting for
                // the next poll.
                if (response?.code == 0) {
                    val editText: EditText? = findViewById(R.id.chat_edit)
                    editText?.setText("")
                    loadNewMessages()
                    // A message costs coins: the balance follows the server's.
                    EventBus.getDefault().post("buyViews")
                } else if (response?.code == 400) {
                    // Code 400 shows the server message, then the coin offer dialog built from the
                    // cached room config. Any other code shows only the message.
                    ToastUtils.show(
                        response?.msg ?: getString(AppR.string.try_again_new)
                    )
                    showCoinDialog(AppConfigCache.instance.appSettings?.roomPageConfig?.dialog)
                } else {
                    ToastUtils.show(response?.msg ?: getString(AppR.string.try_again_new))
                }
            }

            override fun OnCompleted() {}

            override fun OnDisposable(d: Disposable?) {}

            override fun OnFail(msg: String?) {
                ThreadUtils.runOnUiThread {
                    ToastUtils.show(msg ?: getString(AppR.string.try_again_new))
                }
            }
        }, sendMsgBody)
    }

    /**
     * Returns early when the dialog is already added or the flag is set. A null model does
     * nothing. The dialog instance is created once with the first model and reused on later calls,
     * while the listener is set again on every call.
     */
    private fun showCoinDialog(model: SlotCoinDialog?) {
        if (coinDialog != null && (coinDialog?.isAdded == true)) {
            return
        }
        if (coinDialogShowing) {
            return
        }
        if (model != null) {
            coinDialogShowing = true
            if (coinDialog == null) {
                coinDialog = SlotCoinDetailDialog.newInstance(model)
            }
            coinDialog?.setListener(object : SlotCoinDetailDialog.SlotCoinDetailDialogListener {
                override fun onDismissed() {
                    coinDialogShowing = false
                }

                override fun onMoreClick() {
                    coinDialogShowing = false
                    openActivity(CoinBuyActivity::class.java)
                }

                override fun onNextClick() {}

                // paymentRequest is built from the PAY_ENV manifest metadata and the offer id
                // before the billing flow starts, so logPurchaseEvent finds it non-null when the
                // result comes back.
                override fun onBuyClick() {
                    paymentRequest = PaymentRequest(
                        DeviceUtils.getMetaData(this@ChatActivity, "PAY_ENV"),
                        model.offerId
                    )
                    startBillingFlow(model.offerIdForGp, "OFFER_TYPE_COINS", model.iap)
                }
            })
            // Showing is skipped when the activity is finishing or destroyed, or its fragment
            // state is already saved. The flag is cleared in each case so a later call can try
            // again.
            if (isFinishing || isDestroyed) {
                coinDialogShowing = false
                return
            }
            if (supportFragmentManager.isStateSaved) {
                coinDialogShowing = false
                return
            }
            coinDialog?.show(supportFragmentManager)
        }
    }

    /**
     * A null detail sends nothing. On code 0 the adapter refreshes that row and an event is
     * posted; any other code, or a failure, shows a toast.
     */
    private fun unlockMessage(detail: PrivateMsgDetail?) {
        detail?.let {
            RepositoryNewNew.getInstacne().unlockMsg(object : Observer<BaseBean<String>>() {
                override fun OnCompleted() {}

                override fun OnDisposable(d: Disposable?) {}

                override fun OnSuccess(response: BaseBean<String>?) {
                    if (response?.code == 0) {
                        chatAdapter?.refreshDetail(detail)
                        EventBus.getDefault().post("buyViews")
                        ToastUtils.show(getString(AppR.string.unlock_success))
                    } else {
                        ToastUtils.show(response?.msg ?: getString(AppR.string.try_again_new))
                    }
                }

                override fun OnFail(msg: String?) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.show(msg ?: getString(AppR.string.try_again_new))
                    }
                }
            }, detail.id)
        }
    }

    /**
     * Copies the cached coin count into AppConfigCache.sortOrder, using 0 when it is missing, and
     * shows that value. The avatar falls back to the default drawable while loading or on error.
     */
    private fun initView() {
        val loadingBar: ProgressBar? = findViewById(R.id.loading_bar)
        loadingBar?.visibility = View.VISIBLE
        AppConfigCache.instance.sortOrder = AppConfigCache.instance.appSettings?.user?.coins ?: 0
        val coinNumText: NumberAnimTextView? = findViewById(R.id.tv_coin_num)
        coinNumText?.setText(AppConfigCache.instance.sortOrder.toString())
        val nameText: TextView? = findViewById(R.id.name_tv)
        nameText?.setText(userName)
        val avatarImage = findViewById<ImageView>(R.id.girl_avatar_iv)
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(AppR.drawable.default_avatar)
            .error(AppR.drawable.default_avatar)
            .transform(CircleBorderTransform(this))
            .into(avatarImage)

        val refreshLayout: SmartRefreshLayout? = findViewById(R.id.refresh_layout)
        // Only pull-down refresh is enabled. In this screen it loads older history, not newer
        // messages.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setOnRefreshListener(this)
        val chatMessages: MutableList<PrivateMsgDetail?>? = mutableListOf()
        // Routes row taps by lock state. The third argument is the current user's medium avatar
        // URL, or an empty string when the session has none.
        chatAdapter = PrivateMsgAdapter(chatMessages, object : PrivateMsgAdapter.PrivateMsgClickListener {
            override fun onItemClick(obj: PrivateMsgDetail?, position: Int) {
                obj?.let { messageDetail ->
                    if (messageDetail.needUnlock) {
                        Analytics.trackEvent(EventKeys.unlockClick())
                        // A locked video with a positive lock time plays on the image screen until
                        // its lock time. Other locked messages ask for confirmation first.
                        if (messageDetail.type == MsgTypes.video() && (messageDetail.lockTime ?: 0.0) > 0.0) {
                            val intent: Intent = Intent(this@ChatActivity, ChatImageActivity::class.java)
                            val bundle: Bundle = Bundle()
                            bundle.putSerializable("data", messageDetail)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else {
                            val privateMsgDialog: PrivateMsgDialog? = PrivateMsgDialog.newInstance(messageDetail)
                            privateMsgDialog?.setListener(object : PrivateMsgDialog.ConfirmListener {
                                override fun onDismiss() {}

                                override fun onConfirm(msg: PrivateMsgDetail?) {
                                    msg?.let { confirmMsg ->
                                        Analytics.trackEvent(EventKeys.unlockConfirm())
                                        // Compares the cached coin count with the message's price.
                                        // Example: 30 coins with needCoins 50 opens the coin
                                        // purchase screen and leaves the dialog open; with 50
                                        // coins or more the unlock request is sent and the dialog
                                        // dismissed.
                                        if ((AppConfigCache.instance.appSettings?.user?.coins ?: 0) < confirmMsg.needCoins) {
                                            openActivity(CoinBuyActivity::class.java)
                                        } else {
                                            unlockMessage(confirmMsg)
                                            privateMsgDialog?.dismissAllowingStateLoss()
                                        }
                                    }
                                }
                            })
                            // The dialog is shown only while the activity is alive.
                            if (!isFinishing && !isDestroyed && privateMsgDialog != null) {
                                privateMsgDialog.show(supportFragmentManager)
                            }
                        }
                    } else {
                        // Unlocked pictures and videos open the image screen.
                        val intent: Intent = Intent(this@ChatActivity, ChatImageActivity::class.java)
                        val bundle: Bundle = Bundle()
                        bundle.putSerializable("data", messageDetail)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }, tikTokSession?.getUserInfo()?.getUser()?.getAvatarMedium() ?: "")

        val chatList: RecyclerView? = findViewById(R.id.chat_list)
        chatList?.layoutManager = LinearLayoutManager(this)
        chatList?.adapter = chatAdapter
        // With no item animator, inserted and refreshed rows appear without animation.
        chatList?.itemAnimator = null

        val chatEdit: EditText? = findViewById(R.id.chat_edit)
        // Restores focusability on every touch. It returns false so the EditText still handles the
        // touch itself.
        chatEdit?.setOnTouchListener { _, _ ->
            findViewById<EditText>(R.id.chat_edit)?.setFocusable(true)
            findViewById<EditText>(R.id.chat_edit)?.setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.chat_edit)?.requestFocus()
            false
        }
        // Sends on the keyboard's send action or an Enter key-down. The text is not trimmed on
        // this path, and the field is cleared right away. The event is consumed in both cases.
        chatEdit?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val text: String? = findViewById<EditText>(R.id.chat_edit)?.text?.toString()
                if (text != null && text.isNotEmpty()) {
                    sendMessage(text)
                    findViewById<EditText>(R.id.chat_edit)?.setText("")
                    Analytics.trackEvent(EventKeys.sendClick())
                }
                return@setOnEditorActionListener true
            }
            false
        }

        val sendBtn = findViewById<TextView>(R.id.send_btn)
        // Sends only on ACTION_UP, with trimmed text, so whitespace-only input sends nothing. It
        // returns true for every event, so the button gets no other touch handling. The field is
        // cleared only after a successful send.
        sendBtn.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val text: String? = findViewById<EditText>(R.id.chat_edit)?.text?.toString()?.trim()
                if (text != null && text.isNotEmpty()) {
                    sendMessage(text)
                }
            }
            true
        }
        val backBtn: ImageView? = findViewById(R.id.back_btn)
        backBtn?.singleClick {
            finish()
        }
        val llCoinWrapper: LinearLayout? = findViewById(R.id.ll_coin_wrapper)
        llCoinWrapper?.singleClick {
            openActivity(CoinBuyActivity::class.java)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadHistory(nextPageUrl, false)
    }

    /**
     * The base class logs the purchase first. The server callback then runs only for a coin offer
     * whose result carries originalJson and signature, and only when showCoinDialog's buy path has
     * stored a paymentRequest.
     */
    protected override fun logPurchaseEvent(
        requestCode: Int,
        data: Intent?,
        priceValue: String,
        productId: String?,
        offerId: String
    ) {
        super.logPurchaseEvent(requestCode, data, priceValue, productId, offerId)
        if (data != null
            && data.hasExtra("offerType")
            && !TextUtils.isEmpty("offerType")
            && paymentRequest != null
            && "OFFER_TYPE_COINS" == data.getStringExtra("offerType")
            && data.hasExtra("originalJson")
            && data.hasExtra("signature")
        ) {
            // The coin dialog is dismissed and the request is completed with the purchase data and
            // signature before it is sent.
            coinDialog?.dismissAllowingStateLoss()
            coinDialogShowing = false
            paymentRequest?.setData(data.getStringExtra("originalJson"))
            paymentRequest?.setSignature(data.getStringExtra("signature"))
            googlePayCallback(productId, priceValue, offerId, paymentRequest)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_chat)
        StatusBarUtils.setLightStatusBar(this)
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tikTokSession = TikTokSessionNew(this)
        val intent: Intent? = getIntent()
        chatId = intent?.getIntExtra(chatIdKey, 0)
        userName = intent?.getStringExtra(nameKey)
        avatarUrl = intent?.getStringExtra(avatarKey)
        anchorId = intent?.getIntExtra(anchorIdKey, -1)
        // The handler must exist before loadHistory, because its completion callback starts
        // polling through it.
        messageHandler = MessageHandler(this)
        initView()
        // The first history page is requested only after initView has created the adapter that the
        // response fills.
        nextPageUrl = NetUrlNew.BASE_CLIENT_RES_URL + "v1/anchor/room/chat/historyDetail"
        loadHistory(nextPageUrl, true)
        Analytics.trackPage(PageNames.cgChatDetail, anchorId = anchorId, chatId = chatId)
    }

    protected override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clearing every queued message stops the poll loop so it does not run past destruction.
        messageHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    protected override fun onPause() {
        super.onPause()
    }

    protected override fun onResume() {
        super.onResume()
    }

    /**
     * Refreshes a row that the event reports as unlocked. A null event or null detail is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockVideo(event: UnlockMsgEvent?) {
        event?.let { unlockEvent ->
            val detail: PrivateMsgDetail? = unlockEvent.detail
            if (detail != null) {
                chatAdapter?.refreshDetail(detail)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coinChangedEvent(coinEvent: ChangeCoinEvent?) {
        // Only events named coinChanged are handled. The coin count from their settings, or 0 when
        // it is missing, replaces sortOrder and the displayed balance.
        if (coinEvent == null || coinEvent.getEvent() != "coinChanged") {
            return
        }
        AppConfigCache.instance.sortOrder = coinEvent.getAppSettings()?.user?.coins ?: 0
        val coinNumText: NumberAnimTextView? = findViewById(R.id.tv_coin_num)
        coinNumText?.setText(AppConfigCache.instance.sortOrder.toString())
    }
}

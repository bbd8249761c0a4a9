/*
 * Shows one anchor's posts as a three-column grid with pull-to-refresh and paging, and lets the
 * user unlock a post with coins. The list address comes from a view model shared with the parent
 * fragment, and the first fetch waits for the first onResume; fetchList then either replaces or
 * appends the adapter rows and stores the next page address for load-more. An unlock event for
 * this anchor opens a dialog that either sends a coin unlock or posts a subscribe event. The
 * unlock result goes to UnlockObserver, which updates the row and tells other screens.
 */
package welvevia

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.welvevia.FunAllData
import com.lanravio.service.data.bean.reponse.welvevia.FunItemViewModel
import com.lanravio.service.data.bean.reponse.welvevia.PostItem
import com.lanravio.service.data.bean.request.welvevia.UnlockFunByCoinsBody
import com.lanravio.service.entity.event.AllPostUnlockEvent
import com.lanravio.service.entity.event.AllPostUnlockSuccessEvent
import com.lanravio.service.entity.event.BoolEvent
import com.lanravio.service.entity.event.SubscribeFunEvent
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.main.welvevia.MediaDialogActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.support.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.tracking.Analytics
import app.support.AppContextHolder
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.purchase.PurchaseFragment
import org.greenrobot.eventbus.ThreadMode
import app.support2.StatusBarUtils
import app.tracking.EventKeys
import app.tracking.PageNames
import app.tracking.StatusCodes
import w4.FunAdapter
import x4.AnchorDialog

class WelveViaFragment : PurchaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Stays true until the first onResume, so the view model observer knows whether the initial
     * fetch has already been started.
     */
    private var firstLoad = true
    private var apiUrl: String? = null
    private var nextPageUrl: String? = null
    private var parentTabName: String = ""
    private var adapter: FunAdapter? = null
    private var unlockDialog: AnchorDialog? = null
    /**
     * Guards showUnlockDialog against opening a second dialog; the dialog's result and dismiss
     * callbacks clear it.
     */
    private var requesting: Boolean = false
    private var anchorId: Int? = null
    private lateinit var viewModel: FunItemViewModel
    private var avatar: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // getInt returns 0 when the key is absent, so anchorId is never null once arguments
            // exist.
            anchorId = args.getInt("PARAM_ANCHOR_ID")
            parentTabName = args.getString("PARAM_PARENT_TAB", "")
            avatar = args.getString("PARAM_AVATAR", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.tikbooster.fans.follower.like.app.R.layout.fragment_fun_tab_all, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared requestCount each time this page becomes visible.
        AppConfigCache.instance.requestCount = 0
        if (firstLoad) {
            firstLoad = false
            // apiUrl may still be null here if the view model has not delivered; fetchList then
            // only stops the refresh spinners, and the observer loads the list once the address
            // arrives.
            fetchList(apiUrl, false)
        }
        EventBus.getDefault().post(BoolEvent("EVENT_FUN_CAN_SCROLL", false))
        Analytics.trackPage(PageNames.funSubtab + "3", anchorId = anchorId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) StatusBarUtils.setLightStatusBarCompat(requireActivity(), requireView().findViewById(R.id.refresh_layout))
        adapter = FunAdapter(com.tikbooster.fans.follower.like.app.R.layout.item_fun_post, ArrayList(), avatar ?: "").apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Rejects positions outside the adapter data, such as a stale click after the
                    // list was replaced.
                    if (position >= (adapter.data?.size ?: 0)) {
                        return
                    }
                    if (position < 0) {
                        return
                    }
                    val item = adapter.getItem(position)
                    if (item != null) {
                        if (item is PostItem) {
                            val intent = Intent(this@WelveViaFragment.context, MediaDialogActivity::class.java)
                            val bundle = Bundle()
                            // The post is passed whole as a Serializable extra, together with the
                            // anchor id (0 when unknown) and avatar.
                            bundle.putSerializable("data", item)
                            bundle.putInt("anchorId", anchorId ?: 0)
                            bundle.putString("avatar", this@WelveViaFragment.avatar ?: "")
                            intent.putExtras(bundle)
                            startActivity(intent)
                            // A successful unlock sets lockTime to -1.0, so only posts still
                            // locked count as a locked-post click.
                            if (item.lockTime >= 0) {
                                Analytics.trackExpose(EventKeys.lockedPostClick)
                            }
                        }
                    }
                }

            })
        }
        requireView().findViewById<RecyclerView>(R.id.all_rv)?.layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.all_rv)?.adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener(this)

        // The view model is scoped to the parent fragment, so sibling tabs share the same data;
        // requireParentFragment throws if this fragment is not nested.
        viewModel = ViewModelProvider(requireParentFragment()).get(FunItemViewModel::class.java)
        viewModel.data.observe(getViewLifecycleOwner()) {
            // Each new emission replaces the first-page address used by refresh.
            apiUrl = it.thirdTabApiUrl
            // Before the first onResume the list is loaded there instead
            if (!firstLoad) {
                fetchList(apiUrl, false)
            }
        }
    }

    /**
     * isRefresh true appends the page (load-more path) and false replaces the rows (first load and
     * pull-to-refresh).
     */
    private fun fetchList(apiUrl: String?, isRefresh: Boolean) {
        if (apiUrl != null) {
            RepositoryNewNew.getInstacne().getWelveViaAllList(object : Observer<BaseBean<FunAllData>>() {
                override fun OnFail(message: String?) {
                    // Both spinners are stopped on every outcome, because the same request serves
                    // refresh and load-more.
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                }

                override fun OnSuccess(response: BaseBean<FunAllData>?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    if (response != null && response.getData() != null) {
                        if (isRefresh) {
                            view?.findViewById<View>(R.id.empty_layout)?.visibility = View.GONE
                            adapter?.addData(response.getData()?.itemList)
                        } else {
                            // On a first page with no items only the empty layout is shown;
                            // setNewData is not called.
                            if (response.getData()?.itemList.isNullOrEmpty()) {
                                view?.findViewById<View>(R.id.empty_layout)?.visibility = View.VISIBLE
                            } else {
                                adapter?.setNewData(response.getData()?.itemList)
                                view?.findViewById<View>(R.id.empty_layout)?.visibility = View.GONE
                            }
                        }

                        val nextPageUrl = response.getData()?.nextPageUrl
                        // A missing next page turns load-more off but leaves the old nextPageUrl
                        // in the field; any non-empty value is stored and turns load-more back on.
                        if (nextPageUrl.isNullOrEmpty()) {
                            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
                        } else {
                            this@WelveViaFragment.nextPageUrl = response.getData()?.nextPageUrl
                            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
                        }
                    }
                }

                override fun OnCompleted() {
                }

                override fun OnDisposable(disposable: io.reactivex.disposables.Disposable) {
                }
            }, apiUrl)
        } else {
            // With no address there is nothing to request, so the spinners are just stopped.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
    }

    private fun showUnlockDialog(isRepair: Boolean, item: PostItem) {
        if (requesting) {
            return
        }
        requesting = true
        // isRepair is passed to the dialog unchanged; anchorId falls back to 0.
        unlockDialog = AnchorDialog.newInstance(item, isRepair, anchorId ?: 0)
        unlockDialog?.setListener(object : AnchorDialog.AnchorDialogListener {
            override fun onResult(resultItem: PostItem?, isYes: Boolean) {
                if (resultItem != null) {
                    if (isYes) {
                        var costCoins: Int = resultItem.coins
                        val coins: Int = AppConfigCache.instance.appSettings?.user?.coins ?: 0
                        // The post price is checked against the cached balance, for example a cost
                        // of 30 with 50 coins sends the unlock, while with 20 coins the coin store
                        // opens and nothing is sent.
                        if (costCoins <= coins) {
                            requestUnlock(resultItem)
                        } else {
                            openActivity(CoinBuyActivity::class.java)
                        }
                        Analytics.trackClick(EventKeys.unlockCoinsClick, item.postId, anchorId)
                    } else {
                        // Declining the coin path asks other components to subscribe to this
                        // anchor for that post.
                        EventBus.getDefault().post(SubscribeFunEvent("EVENT_FUN_SUBSCRIBE", anchorId ?: 0, resultItem.postId))
                        Analytics.trackClick(EventKeys.subscribeClick, item.postId, anchorId)
                    }
                }
                if (unlockDialog != null) {
                    unlockDialog?.dismissAllowingStateLoss()
                }
                // Cleared after any answer, including a null item, so a later unlock event can
                // open a new dialog.
                requesting = false
            }

            override fun onDismiss() {
                requesting = false
            }

        })
        val topActivity: Activity? = AppContextHolder.currentActivity()
        // The flag is cleared before the checks and set again only if the dialog is actually
        // shown, so a missing or finishing activity does not leave it set.
        requesting = false
        if (topActivity != null && topActivity is FragmentActivity) {
            if (!topActivity.isFinishing && !topActivity.isDestroyed) {
                if (unlockDialog != null) {
                    requesting = true
                    // Shown in the top activity from AppContextHolder, not through this fragment's
                    // own manager, and only while that activity is alive.
                    unlockDialog?.show(topActivity.supportFragmentManager)
                }
            }
        }
    }

    private fun requestUnlock(item: PostItem?) {
        if (item != null) {
            val unlockFunByCoinsBody = UnlockFunByCoinsBody(item.postId, item.coins)
            // The observer keeps the item so it can mark that same object unlocked when the server
            // answers.
            RepositoryNewNew.getInstacne().unlockFunByCoins(UnlockObserver(item, this), unlockFunByCoinsBody)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Continues from the stored next page address and appends the rows.
        fetchList(nextPageUrl, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads from the first page address and replaces the rows.
        fetchList(apiUrl, false)
    }

    /**
     * Runs on the main thread, so it can open the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockEvent(event: AllPostUnlockEvent?) {
        if (event != null && event.event == "EVENT_ALL_POST_UNLOCK" && event.item != null) {
            val anchorId = event.anchorId
            // Several instances can receive the same event; only the fragment for the event's
            // anchor reacts.
            if (anchorId == this.anchorId) {
                showUnlockDialog(true, event.item)
            }
        }
    }

    companion object {

        /**
         * The bundle keys must match those read in onCreate.
         */
        fun newInstance(anchorId: Int, parentTabName: String, avatar: String): WelveViaFragment {
            val fragment = WelveViaFragment()
            val bundle = Bundle()
            bundle.putInt("PARAM_ANCHOR_ID", anchorId)
            bundle.putString("PARAM_PARENT_TAB", parentTabName)
            bundle.putString("PARAM_AVATAR", avatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The fragment reference is nullable and may be detached by the time the answer arrives, so
     * every toast first checks isAdded and context, because getString needs an attached fragment.
     */
    class UnlockObserver(private val item: PostItem, private val fragment: WelveViaFragment?) : com.lanravio.common.net.Observer<BaseBean<String>>() {

        override fun OnCompleted() {}

        override fun OnDisposable(disposable: io.reactivex.disposables.Disposable) {}

        override fun OnFail(message: String?) {
            if (fragment != null && fragment.isAdded && fragment.context != null) {
                ToastUtils.show(fragment.getString(com.tikbooster.fans.follower.like.app.R.string.please_retry))
            }
            Analytics.trackUnlock(item.postId, fragment?.anchorId, StatusCodes.failStatus)
        }

        override fun OnSuccess(response: BaseBean<String>?) {
            // Only a non-null response with code 0 counts as success; any other code is handled
            // like a failure and shows the server message if present.
            val isSuc = response != null && response.getCode() == 0
            if (isSuc) {
                // Marks the shared item unlocked in place before the adapter redraws it.
                item.lockTime = -1.0
                fragment?.adapter?.updateItem(item)
                // Tells other screens that this post was unlocked, using anchor id 0 when the
                // fragment is gone.
                EventBus.getDefault().post(AllPostUnlockSuccessEvent("EVENT_ALL_POST_UNLOCK_SUCCESS", fragment?.anchorId ?: 0, item.postId))
                AppConfigCache.instance.enabled = false
                // Posts a plain string event, and the line above clears the cached enabled flag,
                // so components that care know the balance has changed.
                EventBus.getDefault().post("buyViews")
                if (fragment != null && fragment.isAdded && fragment.context != null) {
                    ToastUtils.show(response?.getMsg() ?: fragment.getString(com.tikbooster.fans.follower.like.app.R.string.success_str))
                }
                Analytics.trackUnlock(item.postId, fragment?.anchorId, StatusCodes.successStatus)
            } else {
                if (fragment != null && fragment.isAdded && fragment.context != null) {
                    ToastUtils.show(response?.getMsg() ?: fragment.getString(com.tikbooster.fans.follower.like.app.R.string.please_retry))
                }
                Analytics.trackUnlock(item.postId, fragment?.anchorId, StatusCodes.failStatus)
            }
        }
    }
}

/*
 * Shows a paged list of private chat conversations with the user's coin balance, and opens a chat
 * screen when a row is tapped. onViewCreated builds the views and fetches the first page if the
 * tab is already visible. Later first-page loads come from the tab becoming visible, from
 * pull-to-refresh, or from a string event on the bus. Every request goes through loadMessages,
 * whose callback replaces the rows on a refresh or appends them on load-more, then stores the
 * server's next-page URL in nextUrl for onLoadMore to read. The coin balance lives in
 * AppConfigCache.sortOrder; it is seeded from cached settings and updated by coin-change events.
 */
package app.message

import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseFragment
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.NetUrlNew
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.live.PrivateMessageData
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.main.live.ChatActivity
import com.lanravio.service.widget.NumberAnimTextView
import com.lanravio.service.widget.singleClick
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.tracking.Analytics
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.ThreadMode
import app.support2.StatusBarUtils
import app.support2.ThreadUtils
import app.tracking.EventKeys
import app.tracking.PageNames
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Implements both refresh-layout listeners so the SmartRefreshLayout set up in setupViews can call
 * back into this fragment for pull-to-refresh and load-more.
 */
class PrivateMessageFragment : PurchaseFragment(), OnLoadMoreListener, OnRefreshListener {
    private var adapter: MessageListAdapter? = null
    /**
     * URL of the next page to request. Each success overwrites it with the server's nextPageUrl,
     * even when the page was empty; a null or empty value makes onLoadMore only close its spinner.
     * A failure leaves it unchanged, so the next load-more asks for the same page again.
     */
    private var nextUrl: String? = null

    /**
     * Last value passed to setUserVisibleHint. onViewCreated and the refresh event read it so they
     * skip loading while the tab is hidden.
     */
    private var userVisible = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.tikbooster.fans.follower.like.app.R.layout.d0, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            StatusBarUtils.setLightStatusBarCompat(it, view.findViewById<ImageView>(R.id.back_btn))
        }
        setupViews()
        // If the tab was already visible before the view existed, the first load starts here;
        // otherwise it comes from visibility, pull-to-refresh or the refresh event.
        nextUrl = NetUrlNew.BASE_CLIENT_RES_URL + "v1/anchor/room/chat/list"
        if (userVisible) {
            loadFirstPage()
        }
    }


    private fun setupViews() {
        // The spinner stays up until the first response; OnSuccess or showFailureState hides it.
        view?.findViewById<ProgressBar>(R.id.loading_bar)?.visibility = View.VISIBLE
        val appConfig = AppConfigCache.instance
        // Starts at 0 and stays 0 if the settings, the user or the coin count is null. For
        // example, cached coins of 120 give sortOrder 120 and the text "120".
        var coin: Int? = 0
        appConfig.appSettings?.run {
            user?.coins?.let {
                coin = it
            }
        }
        appConfig.sortOrder = coin ?: 0
        view?.findViewById<NumberAnimTextView>(R.id.tv_coin_num)
            ?.setText(appConfig.sortOrder.toString())

        // refresh
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshListener(this)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnLoadMoreListener(this)

        adapter = MessageListAdapter(com.tikbooster.fans.follower.like.app.R.layout.ev, ArrayList())
            .apply {
                setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val data = this@PrivateMessageFragment.adapter?.data
                        // Guards against a stale position. For example, a tap reported at position
                        // 5 after a refresh has shrunk the list to 3 rows is ignored.
                        if (!data.isNullOrEmpty() && data.size > position && position >= 0) {
                            context?.let {
                                val chatListBean = requireNotNull(data).get(position)
                                val intent = Intent(it, ChatActivity::class.java)
                                intent.putExtra(ChatActivity.chatIdKey, chatListBean.chatId)
                                intent.putExtra(ChatActivity.nameKey, chatListBean.anchorName)
                                intent.putExtra(ChatActivity.avatarKey, chatListBean.anchorAvatar)
                                intent.putExtra(ChatActivity.anchorIdKey, -1)
                                startActivity(intent)
                                // The red point is cleared only after the chat screen has been
                                // launched, and only for the tapped row.
                                this@PrivateMessageFragment.adapter?.clearRedPointAt(position)
                                Analytics.trackEvent(EventKeys.bottomTabMessageClick)
                            }
                        }
                    }
                })

            }
        view?.findViewById<RecyclerView>(R.id.message_rv)
            ?.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(context))
        view?.findViewById<RecyclerView>(R.id.message_rv)?.setAdapter(adapter)
        view?.findViewById<ImageView>(R.id.back_btn)?.setVisibility(View.INVISIBLE)
        view?.findViewById<LinearLayout>(R.id.ll_coin_wrapper)?.singleClick {
            openActivity(CoinBuyActivity::class.java)
        }
    }

    private fun loadMessages(url: String?, isRefresh: Boolean) {
        // Returns without finishing any refresh or load-more indicator. onLoadMore therefore
        // checks nextUrl itself first, and loadFirstPage always passes a non-empty URL.
        if (url.isNullOrEmpty()) {
            return
        }

        RepositoryNewNew.getInstacne().getPrivateMsgList(
            object : Observer<BaseBean<PrivateMessageData>>() {
                override fun OnCompleted() {
                }

                // The failure view updates are posted through ThreadUtils.runOnUiThread before
                // showFailureState touches the views.
                override fun OnFail(s: String?) {
                    ThreadUtils.runOnUiThread {
                        showFailureState(this@PrivateMessageFragment, isRefresh)
                    }
                }

                // Hides the spinner, ends both indicators and the empty layout, then branches. On
                // a refresh, an empty page clears the adapter and shows the no-data layout, while
                // a non-empty page replaces all rows. On load-more, an empty page keeps the
                // existing rows and a non-empty page appends to them.
                override fun OnSuccess(entry: BaseBean<PrivateMessageData>?) {
                    view?.findViewById<ProgressBar>(R.id.loading_bar)?.visibility =
                        View.GONE
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMore()
                    view?.findViewById<View>(R.id.no_data_layout)?.visibility = View.GONE
                    if (entry?.data?.itemList.isNullOrEmpty()) {
                        if (isRefresh) {
                            adapter?.setNewData(ArrayList())
                            view?.findViewById<View>(R.id.no_data_layout)?.visibility =
                                View.VISIBLE
                        }
                    } else if (isRefresh) {
                        entry?.data?.itemList?.let { adapter?.setNewData(it) }
                    } else {
                        entry?.data?.itemList?.let { adapter?.addData(it) }
                    }

                    // A null nextPageUrl ends paging: onLoadMore will only finish its spinner from
                    // then on.
                    nextUrl = entry?.data?.nextPageUrl
                }

                override fun OnDisposable(d: io.reactivex.disposables.Disposable?) {
                }

                // The empty-state layout is shown only when a refresh fails; a failed load-more
                // hides it. The adapter's rows are left untouched in both cases, so after a failed
                // refresh any old rows stay beneath the no-data layout.
                private fun showFailureState(
                    fragment: PrivateMessageFragment,
                    isRefresh: Boolean
                ) {
                    fragment.view?.findViewById<ProgressBar>(R.id.loading_bar)?.visibility =
                        View.GONE
                    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishRefresh()
                    fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMore()
                    if (isRefresh) {
                        fragment.view?.findViewById<View>(R.id.no_data_layout)?.visibility =
                            View.VISIBLE
                    } else {
                        fragment.view?.findViewById<View>(R.id.no_data_layout)?.visibility =
                            View.GONE
                    }
                }


            },
            url
        )

    }

    /**
     * Always restarts from the fixed first-page URL, dropping any paging position. isRefresh=true
     * makes the result replace the list rather than extend it.
     */
    private fun loadFirstPage() {
        nextUrl = NetUrlNew.BASE_CLIENT_RES_URL + "v1/anchor/room/chat/list"
        loadMessages(nextUrl, true)
    }

    /**
     * With no next page, the load-more spinner is finished here, because loadMessages would return
     * without finishing it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (nextUrl.isNullOrEmpty()) {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        } else {
            loadMessages(nextUrl, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadFirstPage()
    }

    /**
     * The pager can call this before the fragment is added. In that case only userVisible is
     * recorded, and onViewCreated starts the load later. Each time the tab becomes visible while
     * added, the first page is reloaded and a page view is tracked.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser && isAdded) {
            loadFirstPage()
            Analytics.trackPage(PageNames.chatTab)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun strEvent(str: String?) {
        if ("EVENT_REFRESH_MESSAGE_LIST" == str) {
            // load data here
            if (userVisible && isAdded)
                loadFirstPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coinChangedEvent(appEvent: ChangeCoinEvent?) {
        // A coinChanged event that carries no user or no coins sets the stored balance to 0.
        if (appEvent != null && appEvent.event == "coinChanged") {
            AppConfigCache.instance.sortOrder = appEvent.appSettings?.user?.coins ?: 0
            view?.findViewById<NumberAnimTextView>(R.id.tv_coin_num)
                ?.setText(AppConfigCache.instance.sortOrder.toString())
        }
    }

    companion object {
        /**
         * Makes newInstance callable from Java as a static method.
         */
        @JvmStatic
        fun newInstance() = PrivateMessageFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

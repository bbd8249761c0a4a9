/*
 * Builds the account tab: the logged-in TikTok or Instagram profile with its counters, the coin
 * balance, and a two-page pager of task rows built from app settings. onViewCreated calls
 * initViews, which fetches custom tasks and then starts observing settings. The first settings
 * value fills the three task lists, and later values become ChangeCoinEvent posts that coinChanged
 * turns into a balance animation. EventBus registration runs from onStart to onDestroy, and string
 * events drive login refreshes, follower and heart animations and message dots. Another screen
 * sets pendingRewardTask, and onResume claims that reward, then refreshes settings with source set
 * so the coin gain is reported.
 */
package app.account

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.InsLoginActivity
import com.lanravio.service.LaunchLoginActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CustomTaskBean
import com.lanravio.service.data.viewmodel.AppSettingViewModel
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.CommonTaskEntity
import com.lanravio.service.entity.SignInEntity
import com.lanravio.service.ins.InstagramSession
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.main.vip.VipGuideActivity
import com.lanravio.service.tiktok.TikTokSessionNew
import com.lanravio.service.tiktok.TikTokUserInfoNew
import com.tikbooster.fans.follower.like.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.task.TaskRepository
import app.tabs.OnTabSelectListener
import app.purchase.PurchaseFragment
import app.support.DeviceUtils
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.ToastUtils
import app.support2.BrowserLauncher
import app.support2.SpUtils
import app.support2.CoinTextAnimator
import app.support2.DialogUtils
import app.support2.InstagramChecker
import app.support2.ThreadUtils
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsKeys
import app.tracking.EventTracker
import app.tracking.PageNames
import app.state.AppState
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.de.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class AccountFragment : PurchaseFragment() {

    /**
     * Source of the TikTok profile and stats that updateUserInfoViews shows when Instagram is not
     * installed.
     */
    private var tikTokSession: TikTokSessionNew? = null
    private var taskRepository: TaskRepository? = null
    private var settingsViewModel: AppSettingViewModel? = null
    /**
     * Set from fb_task on the first settings build; onResume claims the "to_fb" reward only while
     * it is above zero.
     */
    private var fbReward = 0
    /**
     * Counts taps on the user name and is never reset, so the copy in onUserNameClick fires on
     * taps 10, 20, 30 and so on.
     */
    private var clickCount = 0
    /**
     * Built on the first showSwitchAccountSheet call and reused, so its click listeners are bound
     * once.
     */
    private var popSheetView: BottomSheetDialog? = null
    /**
     * Rows for the coin list; they are not handed to a page here, but showMsgDots still flags
     * their email row.
     */
    private val coinTasks = ArrayList<CommonTaskEntity>()
    /**
     * Rows for the page at pager position 1; refreshAppSettings refills it in place.
     */
    private val storeTasks = ArrayList<CommonTaskEntity>()
    /**
     * Rows for the page at pager position 0.
     */
    private val serviceTasks = ArrayList<CommonTaskEntity>()
    /**
     * Onlyuserhe values "rate_task", "download_task" and "to_fb" trigger a claim in onResume; any
     * other value is left untouched.
     */
    internal var pendingRewardTask = ""
    /**
     * Names how coins were just earned; coinChanged reports it with the next balance increase and
     * then empties it.
     */
    private var source = ""
    private var fragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("Coins", "Service")
    /**
     * True until the first settings value builds the task lists; later values only post coin
     * changes.
     */
    private var isFirst = true
    /**
     * Makes setUserVisibleHint post "daily_ad" once per fragment instance.
     */
    private var firstPage = true
    private var incentiveList: List<SignInEntity> = ArrayList()

    /**
     * Wires the pager, tabs and account button. The view models come from the activity, so other
     * fragments of the same activity share them; the block inside activity?.let is skipped when
     * the fragment is detached.
     */
    fun initViews() {
        activity?.let {
            tikTokSession = TikTokSessionNew(context)
            taskRepository = ViewModelProviders.of(it).get(TaskRepository::class.java)
            settingsViewModel = ViewModelProviders.of(it).get(AppSettingViewModel::class.java)

            // The custom tasks join the lists that the first settings build, so they load first.
            RepositoryNewNew.getInstacne().getCustomTask(object : Observer<BaseBean<CustomTaskBean>>() {
                // Success only caches the result; observeSettings waits for OnCompleted or OnFail,
                // so the settings are observed whether or not the fetch worked.
                override fun OnSuccess(bean: BaseBean<CustomTaskBean>) {
                    AppConfigCache.instance.customTask = bean.data
                }

                override fun OnFail(errorMsg: String) {
                    observeSettings()
                }

                override fun OnCompleted() {
                    observeSettings()
                }

                override fun OnDisposable(d: Disposable) {
                }
            })
            // The tab row and the pager drive each other: selecting a tab moves the pager, and a
            // page change moves the tab.
            tabLayout?.setTabData(mTitles)
            tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    store_vp?.currentItem = position
                }

                override fun onTabReselect(position: Int) {

                }
            })

            // Clearing first keeps a recreated view from adding the pages twice. Position 0 gets
            // serviceTasks with type 1, and position 1 gets storeTasks with type 0.
            fragments.clear()
            fragments.add(FragmentFactory.newInstance(1, serviceTasks))
            fragments.add(FragmentFactory.newInstance(0, storeTasks))

            store_vp?.let {
                // Only the visible page is resumed.
                it.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }
            }

            store_vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The tab update is posted to the UI thread.
                    ThreadUtils.runOnUiThread {
                        tabLayout.currentTab = position
                    }
                }

            })
        }

        rv_tasks.let {}

        user_icon?.setOnClickListener {
            onUserIconClick(it)
        }

        // With Instagram installed, the account button follows the Instagram access cookie;
        // otherwise it follows TikTok login. A null session leaves its visibility as the layout
        // set it.
        if (InstagramChecker.isInstagramInstalled()) {
            val session = instagramSession
            if (session != null) {
                if (!session.hasAccessCookie()) {
                    operate_account?.visibility = View.GONE
                } else {
                    operate_account?.visibility = View.VISIBLE
                }
            }
        } else {
            val app = tikTokApp
            if (app != null) {
                if (!app.isLogin) {
                    operate_account?.visibility = View.GONE
                } else {
                    operate_account?.visibility = View.VISIBLE
                }
            }
        }

        operate_account?.setOnClickListener {
            onOperateAccountClick(it)
        }
    }

    /**
     * Registered with the fragment itself as lifecycle owner, so refreshAppSettings runs for each
     * settings value while the fragment is started.
     */
    private fun observeSettings() {
        settingsViewModel?.appSettings?.observe(this, androidx.lifecycle.Observer<AppSettings> { appSettings ->
            refreshAppSettings(appSettings)
        })
        // Settings already loaded fill the lists at once, after the pages last looked at them.
        fragments.forEach { (it as? TaskFragment)?.showTasks() }
    }

    /**
     * Logged-out users go to a login screen; logged-in users get the switch or logout sheet.
     */
    private fun onOperateAccountClick(view: View) {
        if (!isLoggedIn())
            toLogin()
        else
            showSwitchAccountSheet()
    }

    private fun onLoginSuccessRefresh() {
        refreshUserInfo()
    }

    /**
     * A logout also drops the cached user info. All three TikTok events then redraw the profile.
     */
    private fun onTikTokEvent(event: String) {
        if (context != null && "tiktokLogOut" == event) {
            AppConfigCache.instance.clearUserInfo()
        }
        refreshUserInfo()
    }

    /**
     * Uses the same platform test as the rest of the class: the Instagram login screen when
     * Instagram is installed, otherwise the default login screen.
     */
    fun toLogin() {
        if (InstagramChecker.isInstagramInstalled()) {
            val loginIntent = Intent(activity, InsLoginActivity::class.java)
            startActivity(loginIntent)
        } else {
            val loginIntent = Intent(activity, LaunchLoginActivity::class.java)
            startActivity(loginIntent)
        }
    }

    /**
     * Posted to the UI thread because callers include EventBus handlers and network callbacks.
     */
    private fun refreshUserInfo() {
        ThreadUtils.runOnUiThread {
            updateUserInfoViews()
        }
    }

    /**
     * A null value is ignored. The first value builds every task list, and later ones only forward
     * the new balance.
     */
    private fun refreshAppSettings(appSettings: AppSettings?) {
        appSettings?.let { settings ->

            if (isFirst) {
                // This is the default daily reward. With seven or more checkin_rewards, the sum of
                // the first seven replaces it: for example, 10, 20, 30, 40, 50, 60 and 70 give
                // 280. With six entries the default stays.
                var dailyCheckInCoins = settings.daily_check_task.reward

                val incentiveList = settings.checkin_rewards
                if (incentiveList != null && incentiveList.size >= 7) {
                    var coins = 0
                    for (i in 0 until 7) {
                        coins += settings.checkin_rewards[i].reward
                    }
                    dailyCheckInCoins = coins
                }
                // The balance text is set directly only here; later changes go through
                // coinChanged.
                tv_coin_num.text = settings.user.coins.toString()
                // The lists are rebuilt from scratch, and the order of the adds below is the order
                // of the rows in each list.
                coinTasks.clear()
                serviceTasks.clear()
                storeTasks.clear()
                coinTasks.add(CommonTaskEntity("item_order", resources.getString(R.string.mi), 0))
                storeTasks.add(CommonTaskEntity("item_order", resources.getString(R.string.mi), 0))
                storeTasks.add(CommonTaskEntity("item_coupon", resources.getString(R.string.coupon_title), 0))
                coinTasks.add(CommonTaskEntity("item_buy_coins", resources.getString(R.string.b1), 0))
                // The service-page buy row carries 5000, while the coin-list row carries 0.
                serviceTasks.add(CommonTaskEntity("item_buy_coins", resources.getString(R.string.b1), 5000))
                coinTasks.add(CommonTaskEntity("item_tiktok", resources.getString(R.string.t3), 0))
                storeTasks.add(CommonTaskEntity("item_tiktok", resources.getString(R.string.t3), 0))
                // Each custom ad task becomes a row in both the coin and service lists.
                val adTasks = settings.custom_ad_tasks
                if (adTasks != null && !adTasks.isEmpty()) {
                    for (adTask in adTasks) {
                        coinTasks.add(CommonTaskEntity("item_custom_ad_tasks", adTask.title, adTask.reward, adTask.webLink, adTask.cover))
                        serviceTasks.add(CommonTaskEntity("item_custom_ad_tasks", adTask.title, adTask.reward, adTask.webLink, adTask.cover))
                    }
                }
                coinTasks.add(CommonTaskEntity("item_daily_check_in", resources.getString(R.string.cy), dailyCheckInCoins))
                serviceTasks.add(CommonTaskEntity("item_daily_check_in", resources.getString(R.string.cy), dailyCheckInCoins))
                val luckyCoinsTask = settings.turntable_task
                if (null != luckyCoinsTask) {
                    coinTasks.add(CommonTaskEntity("item_lucky_coins", resources.getString(R.string.l2), luckyCoinsTask.reward))
                    serviceTasks.add(CommonTaskEntity("item_lucky_coins", resources.getString(R.string.l2), luckyCoinsTask.reward))
                }
                coinTasks.add(CommonTaskEntity("item_follow", resources.getString(R.string.gh), 500))
                serviceTasks.add(CommonTaskEntity("item_follow", resources.getString(R.string.gh), 500))
                coinTasks.add(CommonTaskEntity("item_like", resources.getString(R.string.ke), 500))
                serviceTasks.add(CommonTaskEntity("item_like", resources.getString(R.string.ke), 500))
                coinTasks.add(CommonTaskEntity("item_email", resources.getString(R.string.e0), 0))
                // The store email row needs a cached user and a VIP level above zero. Both are
                // read from AppConfigCache, not from this settings value.
                if (AppConfigCache.instance.user != null && (AppConfigCache.instance.appSettings?.level
                            ?: 0) > 0) {
                    storeTasks.add(CommonTaskEntity("item_email", resources.getString(R.string.m4), 0))
                }
                // Log off is always the last store row, after the optional email row.
                storeTasks.add(CommonTaskEntity("item_log_off", resources.getString(R.string.km), 0))
                settings.rate_task?.let {
                    coinTasks.add(CommonTaskEntity("item_rate_us", it.title, it.reward, it.url))
                }
                settings.fb_task?.let {
                    // Kept so onResume can tell whether a Facebook reward exists.
                    fbReward = it.reward
                    coinTasks.add(CommonTaskEntity("item_to_fb", it.title, it.username, fbReward, it.url))
                }

                settings.download_task?.let {
                    coinTasks.add(CommonTaskEntity("item_download", resources.getString(R.string.d9), it.reward, it.url))
                    serviceTasks.add(CommonTaskEntity("item_download", resources.getString(R.string.d9), it.reward, it.url))
                }

                // Whatever AppConfigCache holds is added to the service rows; the getCustomTask
                // call in initViews stores it there before settings are observed.
                val customTask = AppConfigCache.instance.customTask
                if (customTask != null && customTask.totalItems > 0) {
                    for (item in customTask.itemList) {
                        serviceTasks.add(CommonTaskEntity("item_custom_task",
                                item.cover,
                                item.title,
                                item.reward,
                                item.id.toString(),
                                item.description,
                                item.marketLink,
                                item.webLink,
                                item.bundleId,
                                item.ifCopy,
                                item.comment,
                                item.htmlContent,
                                item.buttonText,
                                item.copyText))
                    }
                }
                // This also makes the pages redraw the lists just filled.
                showMsgDots(AppState.unreadCount > 0)
                isFirst = false
            } else {
                // Later settings values only carry the balance; coinChanged in this fragment
                // receives the event while it is registered.
                EventBus.getDefault().post(ChangeCoinEvent("coinChanged", settings, false))
            }
        }
    }

    /**
     * Same choice as the account button: login when logged out, otherwise the account sheet.
     */
    private fun onUserIconClick(view: View) {
        if (!isLoggedIn())
            toLogin()
        else
            showSwitchAccountSheet()
    }

    private fun onUserNameClick(view: View) {
        // every tenth tap copies the device id to the clipboard
        clickCount++
        if (clickCount % 10 == 0) {
            // The copy runs on every tenth tap, for example the 10th and the 20th.
            val copyContent = DeviceUtils.getDeviceId(AppContextHolder.appContext)
            BrowserLauncher.copy(context, copyContent)
            ToastUtils.show("copy success")
        }
    }

    /**
     * Runs on a background thread from setUserVisibleHint; any exception while building or sending
     * the event is printed and dropped.
     */
    private fun reportPageView() {
        try {
            val jsonObject = JSONObject().apply {
                put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                put("page_url", PageNames.profileTab)
                put("page_url_parameter", "title=account")
            }
            EventTracker.instance.trackPageShow(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The sheet is built on the first call and shown on every call. On the "Instagram" channel the
     * row wired to onSwitchAccountClick is hidden, leaving logout and dismiss.
     */
    private fun showSwitchAccountSheet() {
        ThreadUtils.runOnUiThread {
            if (popSheetView == null) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.jb, null)
                if ("Instagram" == AppConfigCache.instance.channelName) {
                    contentView.findViewById<View>(R.id.xq).visibility = View.GONE
                } else {
                    contentView.findViewById<View>(R.id.xq).visibility = View.VISIBLE
                }
                contentView.findViewById<View>(R.id.xq).setOnClickListener {
                    onSwitchAccountClick(it)
                }

                contentView.findViewById<View>(R.id.xm).setOnClickListener {
                    onLogoutClick(it)
                }

                contentView.findViewById<View>(R.id.a6d).setOnClickListener {
                    onSheetDismissClick(it)
                }

                popSheetView = BottomSheetDialog(context!!, R.style.eo).apply {
                    setContentView(contentView)
                }

                popSheetView?.setCancelable(true)
            }
            popSheetView?.show()
        }
    }

    /**
     * The sheet closes before the login screen opens, and the click report goes to a background
     * thread so it does not delay the UI.
     */
    private fun onSwitchAccountClick(view: View) {
        popSheetView?.dismiss()
        toLogin()
        ThreadUtils.execute { reportSwitchAccount() }
    }

    private fun reportSwitchAccount() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(AnalyticsKeys.typeKey, "BUTTON")
            jsonObject.put(AnalyticsKeys.actionKey, "switch_account")
            jsonObject.put(AnalyticsKeys.resultKey, "go_login_activity")
            jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(resources))
            jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            jsonObject.put("page_url", "account_page")
            EventTracker.instance.trackClick(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Logs out of both platforms whichever one is in use. refreshPending makes the next onResume
     * show the counter layouts. The posted "tiktokLogOut" also comes back to event() here, which
     * clears the cached user info.
     */
    fun onLogoutClick(view: View) {
        popSheetView?.dismiss()
        AppState.refreshPending = true

        tikTokApp.logout()
        InstagramSession.clear(context)

        EventBus.getDefault().post("tiktokLogOut")
        refreshUserInfo()
        ThreadUtils.execute { reportLogout() }
    }

    private fun reportLogout() {
        try {
            val jsonObject = JSONObject().apply {
                put(AnalyticsKeys.typeKey, "BUTTON")
                put(AnalyticsKeys.actionKey, "log_out")
                put(AnalyticsKeys.resultKey, "log_out")
                put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                put("page_url", "account_page")
            }
            EventTracker.instance.trackClick(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onSheetDismissClick(view: View) {
        popSheetView?.dismiss()
    }

    /**
     * Puts a dot on tab 1 and on the email rows.
     */
    private fun showContactDot() {
        tabLayout?.showDot(1)
        showMsgDots(true)
    }

    private fun hideContactDot() {
        tabLayout?.hideDot(1)
        showMsgDots(false)
    }

    /** The email rows show the unread chats' count (AppState.unreadCount) while there are any. */
    private fun showMsgDots(show: Boolean) {
        (coinTasks + storeTasks).filter { it.kind == "item_email" }.forEach { it.showMsgDot = show }
        // The pages redraw so the new flags appear.
        fragments.forEach { (it as? TaskFragment)?.showTasks() }
    }

    private fun openVipGuide(view: View) {
        openActivity(VipGuideActivity::class.java)
    }

    private fun openCoinBuy(view: View) {
        openActivity(CoinBuyActivity::class.java)
    }

    /**
     * Runs on the posting thread, which is the main thread for the settings observer. For example,
     * text "120" and an event balance of 170 give a delta of 50: "+50" shows, and the text becomes
     * 170 when the coin animation ends. An equal or lower balance is set at once.
     */
    @Subscribe
    fun coinChanged(event: ChangeCoinEvent) {
        if ("coinChanged" == event.event) {
            // Does nothing while the view is gone.
            tv_coin_num?.let { coinNumTv ->
                coinNumTv.duration = 1500

                // An empty text counts as 0, so the first increase animates from zero.
                val oldCoins = if (!TextUtils.isEmpty(coinNumTv.text.toString())) {
                    Integer.valueOf(coinNumTv.text.toString())
                } else {
                    0
                }

                // Without settings the new value equals the old, so the delta is 0 and only the
                // text is rewritten.
                val coins = if (event.appSettings != null) event.appSettings.user.coins else oldCoins

                val delta = coins - oldCoins

                if (delta > 0) {
                    // The gain is reported only when a claim set source, and clearing it stops the
                    // next increase from being credited to the same task.
                    if (source.isNotBlank()) {
                        try {
                            val jsonObject = JSONObject().apply {
                                put("page_url_parameter", "title=get_coin")
                                put("page_url", "account")
                                put("get_way", source)
                                put("coin_count", delta)
                                put("country_zip_code", CountryUtils.getCountryZipCode(resources))
                                put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
                                put("result", "GET_COIN_SUCCESS")
                            }
                            EventTracker.instance.trackEvent(AnalyticsEvent.GET_COIN_SUCCESS, jsonObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        source = ""
                    }
                    coin_animation.run {
                        loop(false)
                        playAnimation()
                        addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                // The final balance is written only after the coin animation, so
                                // the old value stays visible while it plays.
                                tv_coin_num.text = coins.toString()
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}

                        })
                    }
                    val textView = tv_added_coin
                    textView.text = "+$delta"
                    CoinTextAnimator.animate(context, textView)
                } else {
                    coinNumTv.text = coins.toString()
                }
            }
        }
    }

    /**
     * Handles every string posted on the bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: String) {
        if ("tiktokLoginSuccess" == event || "tiktokLogOut" == event || "updateTiktokInfo" == event) {
            ThreadUtils.runOnUiThread {
                onTikTokEvent(event)
            }
        }
        // isAdEnabled acts as a one-shot flag here. It is reset before the counters animate, so a
        // repeated "ifNeedChange" does nothing until it is set again. Without a view (between
        // onDestroyView and onDestroy) there are no counters, and the flag is kept.
        if ("ifNeedChange" == event && view != null) {
            // When fetchCount is above zero, followers animate from the shown value to
            // followerLimit. A gain of 50 or less takes 1000 ms and a larger one 2000 ms: 1200 to
            // 1230 takes 1000, and 1200 to 1300 takes 2000. The badge shows fetchCount, which is
            // then reset to 0.
            if (AppConfigCache.instance.adEnabled) {
                AppConfigCache.instance.adEnabled = false

                val oldF = followers_num.text
                val oldFollow = oldF?.toString()?.toInt() ?: 0
                if (AppConfigCache.instance.fetchCount > 0) {
                    val follow = AppConfigCache.instance.followerLimit
                    if (follow - oldFollow <= 50) {
                        followers_num.duration = 1000
                    } else {
                        followers_num.duration = 2000
                    }
                    followers_num.isEnableAnim = true
                    followers_num.animateTo(oldFollow, follow)
                    followers_up_tv?.visibility = View.VISIBLE
                    followers_up_tv?.text = AppConfigCache.instance.fetchCount.toString()
                    AppConfigCache.instance.fetchCount = 0
                } else {
                    followers_up_tv?.visibility = View.GONE
                }

                // Hearts follow the same rule, with sessionCount as the badge and retryLimit as
                // the target.
                val oldHt = hearts_num.text
                val oldHeart = oldHt?.toString()?.toInt() ?: 0
                if (AppConfigCache.instance.sessionCount > 0) {
                    if (AppConfigCache.instance.retryLimit - oldHeart <= 50) {
                        hearts_num.duration = 1000
                    } else {
                        hearts_num.duration = 2000
                    }
                    hearts_num.isEnableAnim = true
                    hearts_num.animateTo(oldHeart, AppConfigCache.instance.retryLimit)
                    heart_up_tv?.visibility = View.VISIBLE
                    heart_up_tv?.text = AppConfigCache.instance.sessionCount.toString()
                    AppConfigCache.instance.sessionCount = 0
                } else {
                    heart_up_tv?.visibility = View.GONE
                }
            }
        }

        // Shows the follower badge with AppState's count, without animating the number.
        if ("accountUP" == event) {
            followers_up_tv?.visibility = View.VISIBLE
            followers_up_tv?.text = AppState.followersUpCount.toString()
        }

        // Dot changes are posted to the UI thread.
        if ("SHOW_CONTACT_DOT" == event) {
            ThreadUtils.runOnUiThread {
                showContactDot()
            }
        }

        if ("HIDE_CONTACT_DOT" == event) {
            ThreadUtils.runOnUiThread {
                hideContactDot()
            }
        }
    }

    /**
     * Also receives every posted string, so "tiktokLoginSuccess" reaches both this method and
     * event() and refreshes the profile from each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: String) {
        if ("tiktokLoginSuccess" == event || "INS_LOGIN_SUCCESS" == event) {
            ThreadUtils.runOnUiThread {
                onLoginSuccessRefresh()
            }
        }
    }

    /**
     * Inflates the layout whose synthetic view fields the rest of the class uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.de, container, false)
    }

    /**
     * Unregistering in onDestroy rather than onStop lets events arrive while the fragment is
     * stopped or its view is destroyed. That is why handlers check for a null view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The follower, heart and video layouts show only while logged in and refreshPending is set.
     * When neither platform is logged in, they are left as they were.
     */
    override fun onResume() {
        super.onResume()
        val ttLogin = tikTokApp?.isLogin == true
        val insLogin = instagramSession?.hasAccessCookie() ?: false
        if (ttLogin || insLogin) {
            if (AppState.refreshPending) {
                followers_layout?.visibility = View.VISIBLE
                hearts_layout?.visibility = View.VISIBLE
                video_layout?.visibility = View.VISIBLE
            } else {
                followers_layout?.visibility = View.GONE
                hearts_layout?.visibility = View.GONE
                video_layout?.visibility = View.GONE
            }
        }
        if (AppConfigCache.instance.user != null && (AppConfigCache.instance.appSettings?.level
                        ?: 0) > 0) {
            if (AppConfigCache.instance.user != null) {
                vip_level.visibility = View.VISIBLE
                vip_level.text = "Lv.${AppConfigCache.instance.appSettings?.level}"
            }
            vip_layout.visibility = View.VISIBLE
            vip_layout.setOnClickListener {
                openVipGuide(it)
            }
        } else {
            vip_layout.visibility = View.GONE
        }

        // pendingRewardTask names a task whose reward is claimed on return to this screen. It is
        // cleared before the request so a later resume does not claim it again.
        if ("rate_task" == pendingRewardTask) {
            pendingRewardTask = ""
            // On success the server message is shown, source is set, and settings refresh. The
            // next settings value then reaches coinChanged, which reports the gain. A failure is
            // dropped, and since the flag is already cleared, nothing is retried.
            taskRepository!!.rate(object : Observer<BaseBean<String>>() {
                override fun OnSuccess(stringBaseBean: BaseBean<String>) {
                    ThreadUtils.runOnUiThread {
                        DialogUtils.showMessage(context, stringBaseBean.data, "OK")
                    }
                    source = "rate_task"
                    settingsViewModel!!.refreshAppSetting()
                }

                override fun OnFail(errorMsg: String) {

                }

                override fun OnCompleted() {

                }

                override fun OnDisposable(d: Disposable) {

                }
            })
        } else if ("download_task" == pendingRewardTask) {
            pendingRewardTask = ""

            AppConfigCache.instance.downloadTask?.let {
                val url = it.url
                // The package name is the text after the first "id=", up to any later one: a URL
                // ending in "?id=com.example.app" gives "com.example.app". The reward is claimed
                // only if that package is installed.
                if (url.contains("id=")) {
                    val packName = url.split("id=")[1]
                    if (PurchaseFragment.isPackageInstalled(context, packName)) {
                        taskRepository!!.download(object : Observer<BaseBean<String>>() {
                            override fun OnSuccess(stringBaseBean: BaseBean<String>) {
                                ThreadUtils.runOnUiThread {
                                    DialogUtils.showMessage(context, stringBaseBean.data, "OK")
                                }
                                source = "download_task"
                                settingsViewModel!!.refreshAppSetting()
                            }

                            override fun OnFail(errorMsg: String) {

                            }

                            override fun OnCompleted() {

                            }

                            override fun OnDisposable(d: Disposable) {

                            }
                        })
                    }
                }
            }
        } else if ("to_fb" == pendingRewardTask) {
            pendingRewardTask = ""

            // fbReward is above zero only when the first settings build held an fb_task.
            if (fbReward > 0) {
                taskRepository!!.shareToFacebook(object : Observer<BaseBean<String>>() {
                    override fun OnSuccess(stringBaseBean: BaseBean<String>) {
                        ThreadUtils.runOnUiThread {
                            DialogUtils.showMessage(context, stringBaseBean.data, "OK")
                        }
                        source = "fb_task"
                        settingsViewModel!!.refreshAppSetting()
                    }

                    override fun OnFail(errorMsg: String) {

                    }

                    override fun OnCompleted() {

                    }

                    override fun OnDisposable(d: Disposable) {
                    }
                })
            }
        }
    }

    /**
     * The check matters because EventBus rejects registering the same subscriber twice, and
     * onStart runs again after each stop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * initViews must run before refreshUserInfo so the account button and session state are set up
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        refreshUserInfo()
        ll_coin_wrapper?.setOnClickListener {
            openCoinBuy(it)
        }
        user_name?.setOnClickListener {
            onUserNameClick(it)
        }
    }

    /**
     * Called by the parent pager when this tab's visibility changes. The VIP guide opens at most
     * once per install for users below VIP level 1, guarded by the "show_vip" preference.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (firstPage) {
                firstPage = false

                EventBus.getDefault().post("daily_ad")
            }

            if (AppConfigCache.instance.user == null || (AppConfigCache.instance.appSettings?.level
                            ?: 0) <= 0) {
                if (!SpUtils.get(context, "show_vip", false)) {
                    SpUtils.put(context, "show_vip", true)

                    openActivity(VipGuideActivity::class.java)
                }
            }

            // View work and the page-view report run only while attached; the report goes to a
            // background thread.
            if (isAdded) {
                if (tikTokApp?.isLogin == true || instagramSession?.hasAccessCookie() == true) {
                    refreshUserInfo()
                    if (AppState.refreshPending) {
                        followers_layout?.visibility = View.VISIBLE
                        hearts_layout?.visibility = View.VISIBLE
                        video_layout?.visibility = View.VISIBLE
                    } else {
                        followers_layout?.visibility = View.GONE
                        hearts_layout?.visibility = View.GONE
                        video_layout?.visibility = View.GONE
                    }
                }

                ThreadUtils.execute { reportPageView() }
            }
        }
    }

    /**
     * A null user info is ignored; any other value triggers a profile redraw.
     */
    @Subscribe
    fun userinfoEvent(userInfo: TikTokUserInfoNew.UserInfo?) {
        userInfo?.let {
            refreshUserInfo()
        }
    }

    private fun updateUserInfoViews() {
        if (InstagramChecker.isInstagramInstalled()) {
            if (instagramSession?.hasAccessCookie() == true) {
                operate_account?.visibility = View.VISIBLE
                val insUserInfo = instagramSession?.currentInsUser
                if (null != insUserInfo && activity != null && isAdded) {
                    name_layout.visibility = View.VISIBLE
                    user_name.visibility = View.VISIBLE
                    user_name.text = "@${insUserInfo.username}"
                    user_icon.setImageURI(insUserInfo.profile_pic_url)
                    if ((AppConfigCache.instance.appSettings?.level ?: 0) > 0) {
                        vip_layout.visibility = View.VISIBLE
                        vip_level.visibility = View.VISIBLE
                        vip_level.text = "Lv.${AppConfigCache.instance.appSettings?.level}"
                    } else {
                        vip_level.visibility = View.INVISIBLE
                        vip_layout.visibility = View.GONE
                    }
                    video_num.text = insUserInfo.following_count.toString()
                    followers_num.text = insUserInfo.follower_count.toString()
                    hearts_num.text = insUserInfo.media_count.toString()
                    label_heart.text = getString(R.string.pl)
                }
            } else {
                user_icon.setActualImageResource(R.mipmap.ch)
                name_layout.visibility = View.INVISIBLE
                user_name.visibility = View.INVISIBLE
                vip_level.visibility = View.INVISIBLE
                video_num.text = "0"
                followers_num.text = "0"
                hearts_num.text = "0"
                operate_account?.visibility = View.GONE
            }
        } else {

            if (tikTokApp.isLogin) {
                operate_account?.visibility = View.VISIBLE
                tikTokSession?.userInfo?.let {
                    // Profile fields are written only when both stats and user are present and the
                    // fragment is still attached.
                    if (it.stats != null && it.user != null && activity != null && isAdded) {
                        it.user?.let { user ->
                            user.uniqueId?.let { name ->
                                name_layout.visibility = View.VISIBLE
                                user_name.visibility = View.VISIBLE
                                user_name.text = if (!name.startsWith("@")) "@$name" else name
                            }
                            user.avatarMedium?.let { url ->
                                user_icon.setImageURI(url)
                            }
                        }
                        if ((AppConfigCache.instance.appSettings?.level ?: 0) > 0) {
                            vip_layout.visibility = View.VISIBLE
                            vip_level.visibility = View.VISIBLE
                            vip_level.text = "Lv.${AppConfigCache.instance.appSettings?.level}"
                        } else {
                            vip_level.visibility = View.INVISIBLE
                            vip_layout.visibility = View.GONE
                        }
                        it.stats?.let { stats ->
                            video_num.text = stats.followingCount
                            followers_num.text = stats.followerCount
                            hearts_num.text = stats.heartCount
                            label_heart.text = getString(R.string.iv)
                        }
                    }
                }
            } else {
                user_icon.setActualImageResource(R.mipmap.ch)
                name_layout.visibility = View.INVISIBLE
                user_name.visibility = View.INVISIBLE
                vip_level.visibility = View.INVISIBLE
                video_num.text = "0"
                followers_num.text = "0"
                hearts_num.text = "0"
                operate_account?.visibility = View.GONE
            }
        }
    }
}

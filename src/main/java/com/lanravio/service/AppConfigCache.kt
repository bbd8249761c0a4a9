/*
 * Holds app configuration and session values in one shared object, reached through the companion's
 * instance, with most fields being plain mutable properties that other code reads and writes
 * directly. applySettings copies a server settings object into these fields and usually keeps the
 * earlier value when the new one is null. Two video lists are kept in memory and written to shared
 * preferences under their own keys after each change, and clearAllVideos empties them in memory
 * and in storage together. Screen size and the stored icon list are read once, when the single
 * instance is built, so the application context must already be available by then.
 */
package com.lanravio.service

import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CheckInProgress
import com.lanravio.service.data.bean.reponse.CheckinReward
import com.lanravio.service.data.bean.reponse.CoinOffer
import com.lanravio.service.data.bean.reponse.CouponInfo
import com.lanravio.service.data.bean.reponse.CustomBanner
import com.lanravio.service.data.bean.reponse.CustomTaskBean
import com.lanravio.service.data.bean.reponse.DownloadTask
import com.lanravio.service.data.bean.reponse.FeedTask
import com.lanravio.service.data.bean.reponse.Iap
import com.lanravio.service.data.bean.reponse.LowLimitOffer
import com.lanravio.service.data.bean.reponse.OfferTab
import com.lanravio.service.data.bean.reponse.OfferTabs
import com.lanravio.service.data.bean.reponse.OrderCard
import com.lanravio.service.data.bean.reponse.SubscribeOffer
import com.lanravio.service.data.bean.reponse.TabInfos
import com.lanravio.service.data.bean.reponse.UnitPrice
import com.lanravio.service.data.bean.reponse.User
import com.lanravio.service.data.bean.reponse.ViewLikeOffer
import com.lanravio.service.data.bean.reponse.ViewOffer
import com.lanravio.service.entity.AppDialog
import com.lanravio.service.entity.MySkuDetails
import com.lanravio.service.entity.ReviewSettings
import com.lanravio.service.entity.live.MockLiveData
import com.lanravio.service.entity.review.PaymentItem
import com.lanravio.service.entity.review.ReviewConfigBean
import app.support.AppContextHolder
import app.support2.SpUtils
import app.support.ScreenUtils

class AppConfigCache private constructor() {

    companion object {
        /**
         * Built when the companion object is first initialized, so every caller shares this one
         * object; the private constructor keeps other code from making more.
         */
        val instance = AppConfigCache()
        var defaultIcon = "ICON"
    }

    var CouponInfo: CouponInfo? = null
    var subscribeActionUrl: String? = null
    var allOfferTabs: OfferTabs? = null
    var tabInfos: TabInfos? = null
    var offerIdsForGp: List<String>? = null
    var taskWaitTime: Int = 0
    var minInterval: Int = 0
    var fetchCount: Int = 0
    var retryLimit: Int = 0
    var followerLimit: Int = 0
    var sessionCount: Int = 0
    var adEnabled: Boolean = false
    var pageMap: HashMap<String, String>? = null
    var cacheMap: HashMap<String, String>? = null
    var skuDetails: List<MySkuDetails>? = null
    var subSkuDetails: List<MySkuDetails>? = null
    var reviewSettings: ReviewSettings? = null
    var reviewConfig: ReviewConfigBean? = null
    var reviewEnabled = false
    var pendingTasks = 0
    var dailyLimit = 0
    var adLimit = 0
    var adStatus = 0
    var lowLimitOffer: LowLimitOffer? = null
    var orderCards: List<OrderCard>? = null
    var appSettings: AppSettings? = null
    var customBanner: CustomBanner? = null
    var paymentItems: List<PaymentItem>? = null
    var bindEmailRequired = false
    var appDialog: AppDialog? = null

    var pendingRefresh = false
    var verifying = false
    var adFlag = false
    var hasMore = false
    var retryCount = 0
    var maxVideos: Int? = null
    var checkinRewards: List<CheckinReward>? = null
    var videoIds: ArrayList<Int>? = null
    var unitPrice: UnitPrice? = null
    var sortOrder = 0
    var viewOffers: List<ViewOffer>? = null
    var maxLikes: Int? = null
    var coinOffers: List<CoinOffer>? = null
    var viewLikeOffers: List<ViewLikeOffer>? = null
    var subscribeOffers: List<SubscribeOffer>? = null
    var iap: Iap? = null
    var loadCount: Int = 0
    var loaded: Boolean = false
    var checkInProgress: CheckInProgress? = null
        private set
    var maxItems: Int = 0
    var userVideos: MutableList<FeedTask.Media>? = null
    var insUserVideos: MutableList<FeedTask.Media>? = null
    var requestCount = 0
    var downloadTask: DownloadTask? = null
    var loginRequired = false
    var user: User? = null
    var blockList: List<String>? = null
    var limitTimeViewOffer: ViewOffer? = null
    var blocked = false
    var offerTab: OfferTab? = null
    var mockLiveData: MockLiveData? = null
    var customTask: CustomTaskBean? = null
    /**
     * Default that stays in use until applySettings receives a non-blank replacement.
     */
    var verifyPageSelector: String = "tiktok-verify-page|verify-wrap"
    var iapPrice: String = ""
    var sessionToken: String = ""
    var tag: String = ""
    var retryDelay: Double = 10.0
    var backoffFactor: Double = 3.0
    var animationDelay: Int = 60
    var channelName: String = "TikTok"
    /** The offer detail page's purchase in progress; it clears it once the server has the purchase. */
    var purchaseCache: Any? = null
    /** Whether the email prompt after a purchase starts with the saved email. */
    var prefillEmail = false
    /** The coins and level when the offer detail page last opened. */
    var previousCoins = 0
    var previousLevel = 0

    // 视频后缀名
    val videoSuffix = ".mp4"

    var retryAttempts = 3

    var pageSize = 10

    var threshold = 50f

    var enabled: Boolean = true

    /**
     * Read once at construction, so a later change in screen size is not seen unless code assigns
     * these fields again.
     */
    var screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.appContext)

    var screenHeight = ScreenUtils.getScreenHeight(AppContextHolder.appContext)


    /**
     * Loaded from shared preferences once, when the instance is built. The cast expects getList to
     * return a non-null ArrayList; any other result makes the cast throw, and so does creating the
     * instance.
     */
    var currentUserIcons = SpUtils.getInstances()
        .getList("SP_CURRENT_USERICON_AND_CHANNEL", Long::class.java) as ArrayList<Long>

    /**
     * A field fed by a nullable settings value changes only when that value is non-null, so a
     * later settings object that lacks a part keeps the earlier one. bindEmailRequired,
     * reviewEnabled, taskWaitTime and animationDelay are overwritten on every call.
     */
    fun applySettings(settings: AppSettings) {
        appSettings = settings
        settings.customBanner?.let {
            customBanner = it
        }
        bindEmailRequired = settings.ifBindEmail
        reviewEnabled = settings.reviewEnabled
        settings.checkin_rewards?.let {
            checkinRewards = it
        }
        settings.price?.let {
            unitPrice = it
        }
        // Blank strings are skipped as well as null, so settings never make the selector empty.
        settings.tikTokCheck?.takeIf { it.isNotBlank() }?.let {
            verifyPageSelector = it
        }
        settings.view_offers?.let {
            viewOffers = it
        }
        settings.view_like_offers?.let {
            viewLikeOffers = it
        }
        settings.subscribe_offers?.let {
            subscribeOffers = it
        }
        settings.download_task?.let {
            downloadTask = it
        }
        settings.user?.let {
            user = it
        }
        // Unlike the fields around it, iap is assigned even when turntable_task or its iap is
        // null, which clears it. iapPrice then keeps its last non-null price.
        iap = settings.turntable_task?.iap
        iap?.price?.let {
            iapPrice = it
        }
        settings.limitTimeViewOffer?.let {
            limitTimeViewOffer = it
        }
        settings.offerTab?.let {
            offerTab = it
        }
        settings.subscribeActionUrl?.let {
            subscribeActionUrl = it
        }
        settings.allOfferTab?.let {
            allOfferTabs = it
        }
        settings.tabInfoBean?.let {
            tabInfos = it
        }
        settings.offerIdForGpList?.let {
            offerIdsForGp = it
        }
        taskWaitTime = settings.taskWaitTime
        animationDelay = settings.animationAfterTime

        settings.appDialog?.let {
            appDialog = it
        }
    }

    /**
     * The only way to set checkInProgress from outside, since its setter is private.
     */
    fun updateCheckInProgress(progress: CheckInProgress) {
        checkInProgress = progress
    }

    /**
     * Forgets the logged-out account's user, so the checks of user see none until the settings
     * bring one again.
     */
    fun clearUserInfo() {
        user = null
    }

    /**
     * Merges one media item into the list by id and saves the whole list after every call. For
     * example, with [id 1, 5 likes] and an incoming id 1 with 8 likes, that entry's likeCount
     * becomes 8 and nothing is added, while an incoming id 2 would be appended. A null or empty
     * list is replaced by a new list that holds just this item.
     */
    fun addInsUserVideo(media: FeedTask.Media) {
        if (insUserVideos.isNullOrEmpty()) {
            insUserVideos = arrayListOf(media)
        } else {
            var exist = false
            // only the first entry with the same id is updated
            insUserVideos?.firstOrNull { it.id == media.id }?.let {
                exist = true
                if (it.likeCount != media.likeCount) {
                    it.likeCount = media.likeCount
                }
            }
            if (!exist) {
                insUserVideos?.add(media)
            }
        }
        insUserVideos?.let {
            // Writes a fresh ArrayList copy of the whole list, replacing the stored entry each
            // time.
            SpUtils.saveList(AppContextHolder.appContext, "SP_INS_USER_VIDEOS", ArrayList(it))
        }
    }

    /**
     * Same merge-by-id and save as addInsUserVideo, applied to the other list and its own
     * preferences key, so the two lists are stored separately.
     */
    fun addUserVideo(media: FeedTask.Media) {
        if (userVideos.isNullOrEmpty()) {
            userVideos = arrayListOf(media)
        } else {
            var exist = false
            // only the first entry with the same id is updated
            userVideos?.firstOrNull { it.id == media.id }?.let {
                exist = true
                if (it.likeCount != media.likeCount) {
                    it.likeCount = media.likeCount
                }
            }
            if (!exist) {
                userVideos?.add(media)
            }
        }
        userVideos?.let {
            SpUtils.saveList(
                AppContextHolder.appContext,
                "SP_USER_VIDEOS",
                ArrayList(it)
            )
        }
    }

    /**
     * Removes both stored entries and empties both in-memory lists. A list that is null stays null
     * rather than becoming empty.
     */
    fun clearAllVideos() {
        SpUtils.remove(AppContextHolder.appContext, "SP_USER_VIDEOS")
        clearUserVideos()
        SpUtils.remove(AppContextHolder.appContext, "SP_INS_USER_VIDEOS")
        clearInsUserVideos()
    }

    /**
     * Empties the list in memory only; the stored copy stays until clearAllVideos runs or the next
     * save overwrites it.
     */
    fun clearInsUserVideos() {
        insUserVideos?.clear()
    }

    // keeps only the videos that belong to the given user
    fun removeUserVideos(userId: String) {
        // A null or empty list becomes a new empty list, so the filtering below is skipped and an
        // empty list is saved.
        if (userVideos.isNullOrEmpty()) {
            userVideos = ArrayList()
        }
        if (userVideos.isNullOrEmpty().not()) {
            userVideos?.let {
                // Non-matching items are collected first and removed afterwards, because removing
                // them inside forEach would change the list while it is being iterated. For
                // example, with user_ids "a", "b", "a" and userId "a", only the "b" entry is
                // collected, which leaves the two "a" entries.
                val removeList = ArrayList<FeedTask.Media>()
                it.forEach {
                    if (it.user_id != userId) {
                        removeList.add(it)
                    }
                }
                it.removeAll(removeList)
            }
        }
        userVideos?.let {
            SpUtils.saveList(
                AppContextHolder.appContext,
                "SP_USER_VIDEOS", ArrayList(it)
            )
        }
    }

    /**
     * Like clearInsUserVideos, this clears memory only; the stored entry keeps its data.
     */
    fun clearUserVideos() {
        userVideos?.clear()
    }
}

/*
 * Declares an asynchronous, callback-style data contract in which every method returns void and
 * hands its outcome to a listener passed in by the caller. Nearly all methods take an Observer as
 * the first argument, typed with the expected response: mostly a BaseBean envelope around a bean
 * from the reponse or entity packages, or around a plain String. getJsFile is the one exception,
 * which reports through an okhttp3 Callback instead. Request data arrives either as beans from the
 * request package or as loose strings and numbers. The interface holds no state and fixes no call
 * order, so both are up to implementations.
 */
package com.lanravio.service.data;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.BuyMsgData;
import com.lanravio.service.data.bean.reponse.CheckInProgress;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.CouponChooseData;
import com.lanravio.service.data.bean.reponse.CouponData;
import com.lanravio.service.data.bean.reponse.CustomTaskBean;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.GiftGoodsList;
import com.lanravio.service.data.bean.reponse.InsData;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.NewAppSettings;
import com.lanravio.service.data.bean.reponse.OffersNew;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.reponse.OrderResponse;
import com.lanravio.service.data.bean.reponse.PaymentRes;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.data.bean.reponse.ReviewData;
import com.lanravio.service.data.bean.reponse.SilentFollowBean;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.reponse.Withdraw;
import com.lanravio.service.data.bean.reponse.welvevia.FunAllData;
import com.lanravio.service.data.bean.reponse.welvevia.FunListData;
import com.lanravio.service.data.bean.reponse.welvevia.WelveViaData;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.GetFreeView;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;
import com.lanravio.service.data.bean.request.Log;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.bean.request.PaypalRequest;
import com.lanravio.service.data.bean.request.ReceiveCoupon;
import com.lanravio.service.data.bean.request.SendGiftBody;
import com.lanravio.service.data.bean.request.SendMsgBody;
import com.lanravio.service.data.bean.request.SendPrivateMsgBody;
import com.lanravio.service.data.bean.request.SubmitCustomTask;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.data.bean.request.WithdrawBody;
import com.lanravio.service.data.bean.request.welvevia.UnlockFunByCoinsBody;
import com.lanravio.service.entity.ReviewSettings;
import com.lanravio.service.entity.ShowContactMessage;
import com.lanravio.service.entity.SlotConfig;
import com.lanravio.service.entity.SlotPageData;
import com.lanravio.service.entity.TigerResNew;
import com.lanravio.service.entity.TigerTimesData;
import com.lanravio.service.entity.UserAddInfoEntity;
import com.lanravio.service.entity.live.LiveMessageData;
import com.lanravio.service.entity.live.MockLiveData;
import com.lanravio.service.entity.live.PrivateMessageData;
import com.lanravio.service.entity.live.PrivateMsgDetailData;
import com.lanravio.service.entity.review.ReviewConfigBean;

import java.util.List;

import okhttp3.Callback;

/**
 * Most observers are typed BaseBean<T>, but leaderBoardContributor, leaderBoardPopular, both
 * withdrawRecord overloads, tigerRoll, tigerRollNew, log and createPaymentIntent bind the Observer
 * to the bare type, so the value those callers receive is not wrapped in BaseBean.
 */
public interface IRepositoryNew {

    /**
     * Feed retrieval comes in three forms keyed by the same tag string: this plain fetch,
     * initFeedByTag with an isRefresh flag, and getMoreFeedByTag with a cursor. All three report a
     * BaseBean wrapping a List of FeedTask.
     */
    void getFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag);

    void initFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, boolean isRefresh);

    void getMoreFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, String cursor);

    /**
     * callFeedBack is overloaded three ways with the same BaseBean<String> observer. The first
     * takes only tag, item, source and auto; the second adds a cursor and a long delayTime; the
     * third also inserts a FeedBody.LikeCountCommitRequest between cursor and delayTime.
     */
    void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source, boolean auto);

    void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source,
                      boolean auto, String cursor, long delayTime);

    void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source,
                      boolean auto, String cursor, FeedBody.LikeCountCommitRequest addedLikeCount,
                      long delayTime);

    /**
     * The result goes to an okhttp3 Callback, so the caller gets the raw OkHttp onResponse or
     * onFailure call rather than a parsed bean.
     */
    void getJsFile(String url, Callback callback);

    void feedShareCallback(Observer<BaseBean<String>> observer, FeedBody body);

    void shareCallback(Observer<BaseBean<String>> observer, String type);

    /**
     * Both review-settings calls take only a source string but yield different payload types,
     * ReviewSettings here and ReviewConfigBean in getReviewSettingsnew, so a caller cannot swap
     * one for the other without changing its observer type.
     */
    void getReviewSettings(Observer<BaseBean<ReviewSettings>> observer, String source);

    void getReviewSettingsnew(Observer<BaseBean<ReviewConfigBean>> observer, String source);

    /**
     * The salt string is the only input besides the observer.
     */
    void getPrivateMsgList( Observer<BaseBean<PrivateMessageData>> observer,String salt);

    /**
     * Both leader-board calls take no input, and their observers receive Contributor and Popular
     * directly rather than inside BaseBean.
     */
    void leaderBoardContributor(Observer<Contributor> observer);

    void leaderBoardPopular(Observer<Popular> observer);

    void checkIn(Observer<BaseBean<String>> observer);

    void inviteCode(Observer<BaseBean<String>> observer, String code);

    void bindEmail(Observer<BaseBean<String>> observer, String email);

    void withdraw(Observer<BaseBean<String>> observer, WithdrawBody body);

    void getLoginCoin(Observer<BaseBean<String>> observer);

    /**
     * The two withdrawRecord overloads differ only by an id string, and both deliver a bare
     * Withdraw.
     */
    void withdrawRecord(Observer<Withdraw> observer);

    void withdrawRecord(Observer<Withdraw> observer, String id);

    void adCallback(Observer<BaseBean<String>> observer, String source, String extra);

    void adTurnTable(Observer<BaseBean<String>> observer);

    /**
     * Both Google Pay callbacks and createPaymentIntent at the end take the same PaymentRequest
     * type, so the same request object shape serves all three calls.
     */
    void googlePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest request);

    void reviewVipGooglePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest request);

    void rateUsCallback(Observer<BaseBean<String>> observer);

    void getCoinNum(Observer<BaseBean<CoinsResponse>> observer);

    void gpCoins(Observer<BaseBean<String>> observer, GPCoins gpCoins);

    void getSlotConfig(Observer<BaseBean<SlotConfig>> observer);

    void getSlotPageData(Observer<BaseBean<SlotPageData>> observer, String id);

    /**
     * tigerRoll and tigerRollNew accept the same TigerBody but deliver different bare result
     * types, TigerRes and TigerResNew.
     */
    void tigerRoll(Observer<TigerRes> observer, TigerBody body);

    void tigerRollNew(Observer<TigerResNew> observer, TigerBody body);

    void gpViews(Observer<BaseBean<String>> observer, GPViews viewBody);

    /**
     * getFreeViews has three overloads. The first two take a GetFreeView bean, the second with an
     * extra tag. The third builds its request from loose fields instead: source, channel, a
     * FeedTask.Media and an insId.
     */
    void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView viewBody);

    void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView body, String tag);

    void getFreeViews(Observer<BaseBean<String>> observer, String source, String channel, FeedTask.Media media, String insId);

    void downloadCallback(Observer<BaseBean<String>> observer);

    void fbGuideCallback(Observer<BaseBean<String>> observer);

    void getInitFinish(Observer<BaseBean<String>> observer, InitFinish initFinish);

    void customAdCallback(Observer<BaseBean<String>> observer, String init);

    void getAppSetting(Observer<BaseBean<AppSettings>> observer);

    /**
     * The showFree flag is the only input that distinguishes this call from getAppSetting, which
     * takes none and yields AppSettings rather than NewAppSettings.
     */
    void getNewAppSetting(Observer<BaseBean<NewAppSettings>> observer, boolean showFree);

    void addRegistrationToken(Observer<BaseBean<String>> observer, String registrationId);

    void removeRegistrationToken(Observer<BaseBean<String>> observer, String registrationId);

    void getOrderList(Observer<BaseBean<OrderResponse>> observer, String type);

    void getNewOffers(Observer<BaseBean<OffersNew>> observer, String provider);


    /**
     * All three paging arguments are strings, so the compiler does not catch startId, prefValue
     * and prefTime passed in the wrong order.
     */
    void getOrders(Observer<BaseBean<List<Order>>> observer, String startId, String prefValue, String prefTime);

    void sendGift(Observer<BaseBean<String>> observer, SendGiftBody giftBody);

    void postTikTokUserInfo(Observer<BaseBean<String>> observer, TikTokUserData body);

    void getTikTokInfo(Observer<BaseBean<String>> observer, String account);

    void getTurnTableState(Observer<BaseBean<TurnTableState>> observer);

    void endTurnTable(Observer<BaseBean<TurnTableResult>> observer, String type);

    /**
     * buyView has three overloads: one with an extra string; one where that position is named type
     * and a String index follows the media; and one that further adds an Integer count. Because
     * count is boxed, it can be passed as null.
     */
    void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media);

    void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String type,  FeedTask.Media media, String index );

    void getGiftGoods(Observer<BaseBean<GiftGoodsList>> observer, String name);

    /**
     * Here index is an int, whereas the buyView overloads take index as a String.
     */
    void buyViewsByCommodity(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media, int index);


    /**
     * The two buyViewsByCash overloads differ only by a trailing user_id string.
     */
    void buyViewsByCash(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media);

    void buyViewsByCash(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media, String user_id);


    void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String type, FeedTask.Media media, String index, Integer count);

    /**
     * These calls form one group: an overview fetch without input, two list fetches keyed by an id
     * string, a coin offer list, and an unlock request carrying an UnlockFunByCoinsBody.
     */
    void getWelveVia(Observer<BaseBean<WelveViaData>> observer);
    void getWelveViaList(Observer<BaseBean<FunListData>> observer, String id);
    void getWelveViaAllList(Observer<BaseBean<FunAllData>> observer, String id);
    void getCoinBuyList(Observer<BaseBean<List<CoinOffer>> >observer);
    void unlockFunByCoins(Observer<BaseBean<String>> observer, UnlockFunByCoinsBody unlockFunByCoinsBody);

    /**
     * buyInsView and buyFbView share the same tag, item and media parameters and differ only in
     * the method called.
     */
    void buyInsView(Observer<BaseBean<String>> observer, String tag, String item, FeedTask.Media media);
    void buyFbView(Observer<BaseBean<String>> observer, String tag, String item, FeedTask.Media media);

    void getCustomTask(Observer<BaseBean<CustomTaskBean>> observer);
    void submitCustomTask(Observer<BaseBean<String>> observer, SubmitCustomTask body);
    void customService(Observer<BaseBean<String>> observer, CustomService body);
    void getBuyMsgData(Observer<BaseBean<BuyMsgData>> observer);

    /**
     * The request is a GetSilentFollowList bean, and the result is a list of SilentFollowBean
     * inside BaseBean.
     */
    void getSlientFollowList(Observer<BaseBean<List<SilentFollowBean>>> observer, GetSilentFollowList body);

    /**
     * type and order are both strings, so swapping them still compiles.
     */
    void getBuyInsData(Observer<BaseBean<InsData>> observer, String type, String order);

    void postInsUserInfo(Observer<BaseBean<String>> observer, InsUserInfo insUserInfo);

    void getTigerTimes(Observer<BaseBean<TigerTimesData>> observer);

    void addDeviceInfo(Observer<BaseBean<String>> observer, UserAddInfoEntity deviceInfo);

    void getCheckInProgress(Observer<BaseBean<CheckInProgress>> observer);

    void getPayPalCheckouts(Observer<BaseBean<String>> observer, PaypalRequest request);

    void paymentCallback(Observer<BaseBean<String>> observer, PaymentCBRequest paymentCBRequest);

    void receiveCoupon(Observer<BaseBean<String>> observer, ReceiveCoupon body);

    /**
     * userId is an int here but a String in getPrivateMsgDetail, so callers may need to convert
     * between the two.
     */
    void handleLiveFollow(Observer<BaseBean<String>> observer, int userId);

    /**
     * getPrivateMsgDetail takes userId, chatId and id in that order, while getPrivateMsgNewDetail
     * takes chatId, userId and page. Because the new variant's parameters are all ints, swapping
     * them compiles without error.
     */
    void getPrivateMsgDetail(Observer<BaseBean<PrivateMsgDetailData>> observer, String userId, int chatId,int id);

    void sendMsg(Observer<BaseBean<String>> observer, SendMsgBody body);

    void sendPrivateMsg(Observer<BaseBean<String>> observer, SendPrivateMsgBody body);

    void getChatNotification(Observer<BaseBean<ShowContactMessage>> observer);

    void getMockLiveData(Observer<BaseBean<MockLiveData>> observer, String tag);

    /**
     * userId, id and page are all ints, so argument order is not checked by the compiler.
     */
    void getMockLiveMessage(Observer<BaseBean<LiveMessageData>> observer, int userId, int id,int page);

    void unlockMsg(Observer<BaseBean<String>> observer, int userId);

    void enterLive(Observer<BaseBean<String>> observer, int source,String tag);

    void getPrivateMsgNewDetail(Observer<BaseBean<PrivateMsgDetailData>> observer, int chatId,int userId,int page);

    void logout(Observer<BaseBean<String>> observer);

    void getPayPalToken(Observer<BaseBean<String>> observer);

    /**
     * The observer receives a bare String, not a BaseBean<String> as most other calls do.
     */
    void log(Observer<String> observer, Log log);

    void getCouponList(Observer<BaseBean<CouponData>> observer);
    /**
     * Unlike getCouponList, this call is narrowed by a type string and yields CouponChooseData.
     */
    void getCouponUseList(Observer<BaseBean<CouponChooseData>> observer,String type);

    /**
     * Both url and tag are plain strings, and the result is ReviewData inside BaseBean.
     */
    void getReviewData(Observer<BaseBean<ReviewData>> reviewDataObserver, String url, String tag);
    /**
     * The result is a bare PaymentRes, not wrapped in BaseBean, even though the parameter carries
     * a reviewDataObserver name.
     */
    void createPaymentIntent(Observer<PaymentRes> reviewDataObserver, PaymentRequest paymentRequest);
}

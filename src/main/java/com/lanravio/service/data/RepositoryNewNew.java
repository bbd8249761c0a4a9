package com.lanravio.service.data;

import android.content.Context;

import app.support.AppContextHolder;
import app.support.DeviceUtils;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.net.Observer;
import com.lanravio.common.net.RxHelper;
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
import com.lanravio.service.data.bean.request.AdTurnTable;
import com.lanravio.service.data.bean.request.BuyView;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.CustomAd;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.GetFreeView;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;
import com.lanravio.service.data.bean.request.InviteCode;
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
import com.lanravio.service.data.services.IAppSettingService;
import com.lanravio.service.data.services.IBuyService;
import com.lanravio.service.data.services.IFeedService;
import com.lanravio.service.data.services.IFunService;
import com.lanravio.service.data.services.IGPService;
import com.lanravio.service.data.services.ILeaderBoardService;
import com.lanravio.service.data.services.ILogService;
import com.lanravio.service.data.services.IOrderService;
import com.lanravio.service.data.services.IPayPalService;
import com.lanravio.service.data.services.IShareService;
import com.lanravio.service.data.services.ITaskService;
import com.lanravio.service.data.services.ITigerService;
import com.lanravio.service.data.services.InsService;
import com.lanravio.service.data.services.TikTikService;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import support.SignUtils;

/**
 * The app's one way to the backend: each IRepositoryNew call goes through its Retrofit service
 * (Gson bodies, RxJava 2 Observables) to NetUrlNew.BASE_CLIENT_RES_URL, every request signed by
 * NetUrlNew.generateUrl, and its result reaches the Observer on the main thread.
 */
public class RepositoryNewNew implements IRepositoryNew {
    private static volatile RepositoryNewNew instance;

    private final OkHttpClient plainClient = new OkHttpClient();
    private final IAppSettingService appSetting;
    private final IBuyService buy;
    private final IFeedService feed;
    private final IFunService fun;
    private final IGPService gp;
    private final ILeaderBoardService leaderBoard;
    private final ILogService logService;
    private final IOrderService order;
    private final IPayPalService payPal;
    private final IShareService share;
    private final ITaskService task;
    private final ITigerService tiger;
    private final InsService ins;
    private final TikTikService tikTok;

    public static RepositoryNewNew getInstacne() {
        if (instance == null) {
            synchronized (RepositoryNewNew.class) {
                if (instance == null) {
                    instance = new RepositoryNewNew();
                }
            }
        }
        return instance;
    }

    private RepositoryNewNew() {
        OkHttpClient client = plainClient.newBuilder()
                .addInterceptor(chain -> {
                    Context context = AppContextHolder.INSTANCE.getAppContext();
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(NetUrlNew.generateUrl(request, context)).build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetUrlNew.BASE_CLIENT_RES_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        appSetting = retrofit.create(IAppSettingService.class);
        buy = retrofit.create(IBuyService.class);
        feed = retrofit.create(IFeedService.class);
        fun = retrofit.create(IFunService.class);
        gp = retrofit.create(IGPService.class);
        leaderBoard = retrofit.create(ILeaderBoardService.class);
        logService = retrofit.create(ILogService.class);
        order = retrofit.create(IOrderService.class);
        payPal = retrofit.create(IPayPalService.class);
        share = retrofit.create(IShareService.class);
        task = retrofit.create(ITaskService.class);
        tiger = retrofit.create(ITigerService.class);
        ins = retrofit.create(InsService.class);
        tikTok = retrofit.create(TikTikService.class);
    }

    private static <T> void subscribe(Observable<T> call, io.reactivex.Observer<T> observer) {
        call.compose(RxHelper.applySchedulers()).subscribe(observer);
    }

    private static GetFreeView withTag(GetFreeView body, String tag) {
        body.tag = tag;
        return body;
    }

    @Override
    public void getFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag) {
        subscribe(feed.getFeedByTag(tag), observer);
    }

    @Override
    public void initFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, boolean isRefresh) {
        subscribe(feed.initFeedByTag(tag, isRefresh), observer);
    }

    @Override
    public void getMoreFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, String cursor) {
        subscribe(feed.getMoreFeedByTag(tag, cursor), observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source, boolean auto) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, null, null, 0)), observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source, boolean auto, String cursor, long delayTime) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, cursor, null, delayTime)), observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>> observer, String tag, String item, String source, boolean auto, String cursor, FeedBody.LikeCountCommitRequest addedLikeCount, long delayTime) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, cursor, addedLikeCount, delayTime)), observer);
    }

    @Override
    public void getJsFile(String url, Callback callback) {
        plainClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    @Override
    public void feedShareCallback(Observer<BaseBean<String>> observer, FeedBody body) {
        subscribe(task.feedShareCallback(body), observer);
    }

    @Override
    public void shareCallback(Observer<BaseBean<String>> observer, String type) {
        subscribe(task.shareCallback(type), observer);
    }

    @Override
    public void getReviewSettings(Observer<BaseBean<ReviewSettings>> observer, String source) {
        subscribe(appSetting.getReviewSetting(source), observer);
    }

    @Override
    public void getReviewSettingsnew(Observer<BaseBean<ReviewConfigBean>> observer, String source) {
        subscribe(appSetting.getReviewSettingNew(source), observer);
    }

    @Override
    public void getPrivateMsgList(Observer<BaseBean<PrivateMessageData>> observer, String salt) {
        subscribe(tiger.getPrivateMsgList(salt), observer);
    }

    @Override
    public void leaderBoardContributor(Observer<Contributor> observer) {
        subscribe(leaderBoard.leaderBoardContributor(), observer);
    }

    @Override
    public void leaderBoardPopular(Observer<Popular> observer) {
        subscribe(leaderBoard.leaderBoardPopular(), observer);
    }

    @Override
    public void checkIn(Observer<BaseBean<String>> observer) {
        subscribe(task.checkIn(), observer);
    }

    @Override
    public void inviteCode(Observer<BaseBean<String>> observer, String code) {
        subscribe(share.inviteCode(new InviteCode(code, SignUtils.encrypt(code))), observer);
    }

    @Override
    public void bindEmail(Observer<BaseBean<String>> observer, String email) {
        subscribe(logService.bindEmail(email), observer);
    }

    @Override
    public void withdraw(Observer<BaseBean<String>> observer, WithdrawBody body) {
        subscribe(leaderBoard.withdraw(body), observer);
    }

    @Override
    public void getLoginCoin(Observer<BaseBean<String>> observer) {
        subscribe(task.getLoginCoin(), observer);
    }

    @Override
    public void withdrawRecord(Observer<Withdraw> observer) {
        subscribe(leaderBoard.withdrawRecord(null), observer);
    }

    @Override
    public void withdrawRecord(Observer<Withdraw> observer, String id) {
        subscribe(leaderBoard.withdrawRecord(null, id), observer);
    }

    @Override
    public void adCallback(Observer<BaseBean<String>> observer, String source, String extra) {
        subscribe(task.adCallback(source, extra), observer);
    }

    @Override
    public void adTurnTable(Observer<BaseBean<String>> observer) {
        String id = DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext());
        subscribe(task.adTurnTable(new AdTurnTable(id, SignUtils.encrypt(id))), observer);
    }

    @Override
    public void googlePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest request) {
        subscribe(gp.googlePayCallBack(request), observer);
    }

    @Override
    public void reviewVipGooglePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest request) {
        subscribe(gp.reviewVipGooglePayCallBack(request), observer);
    }

    @Override
    public void rateUsCallback(Observer<BaseBean<String>> observer) {
        subscribe(task.rateUsCallback(), observer);
    }

    @Override
    public void getCoinNum(Observer<BaseBean<CoinsResponse>> observer) {
        subscribe(appSetting.getCoinNum(), observer);
    }

    @Override
    public void gpCoins(Observer<BaseBean<String>> observer, GPCoins gpCoins) {
        subscribe(gp.GPCoins(gpCoins), observer);
    }

    @Override
    public void getSlotConfig(Observer<BaseBean<SlotConfig>> observer) {
        subscribe(tiger.getSlotConfig(), observer);
    }

    @Override
    public void getSlotPageData(Observer<BaseBean<SlotPageData>> observer, String id) {
        subscribe(tiger.getSlotPageData(id), observer);
    }

    @Override
    public void tigerRoll(Observer<TigerRes> observer, TigerBody body) {
        subscribe(tiger.tigerRoll(body), observer);
    }

    @Override
    public void tigerRollNew(Observer<TigerResNew> observer, TigerBody body) {
        subscribe(tiger.tigerRollNew(body), observer);
    }

    @Override
    public void gpViews(Observer<BaseBean<String>> observer, GPViews viewBody) {
        subscribe(gp.GPViews(viewBody), observer);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView viewBody) {
        subscribe(task.getFreeViews(viewBody), observer);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView body, String tag) {
        subscribe(task.getFreeViews(withTag(body, tag)), observer);
    }

    @Override
    public void downloadCallback(Observer<BaseBean<String>> observer) {
        subscribe(task.downloadCallback(), observer);
    }

    @Override
    public void fbGuideCallback(Observer<BaseBean<String>> observer) {
        subscribe(task.fbGuideCallback(), observer);
    }

    @Override
    public void getInitFinish(Observer<BaseBean<String>> observer, InitFinish initFinish) {
        subscribe(ins.getInitFinishFollowList(initFinish), observer);
    }

    @Override
    public void customAdCallback(Observer<BaseBean<String>> observer, String init) {
        subscribe(task.customAdCallback(new CustomAd(init, SignUtils.encrypt(init))), observer);
    }

    @Override
    public void getAppSetting(Observer<BaseBean<AppSettings>> observer) {
        subscribe(appSetting.getAppSetting(false, null), observer);
    }

    @Override
    public void getNewAppSetting(Observer<BaseBean<NewAppSettings>> observer, boolean showFree) {
        subscribe(appSetting.getNewAppSetting(showFree), observer);
    }

    @Override
    public void addRegistrationToken(Observer<BaseBean<String>> observer, String registrationId) {
        subscribe(share.addRegistrationToken(registrationId), observer);
    }

    @Override
    public void removeRegistrationToken(Observer<BaseBean<String>> observer, String registrationId) {
        subscribe(share.removeRegistrationToken(registrationId), observer);
    }

    @Override
    public void getOrderList(Observer<BaseBean<OrderResponse>> observer, String type) {
        subscribe(order.getOrderList(type), observer);
    }

    @Override
    public void getNewOffers(Observer<BaseBean<OffersNew>> observer, String provider) {
        subscribe(appSetting.getNewOffers(provider), observer);
    }

    @Override
    public void getOrders(Observer<BaseBean<List<Order>>> observer, String startId, String prefValue, String prefTime) {
        subscribe(order.getOrders(prefValue, startId, prefTime), observer);
    }

    @Override
    public void sendGift(Observer<BaseBean<String>> observer, SendGiftBody giftBody) {
        subscribe(tiger.sendGift(giftBody), observer);
    }

    @Override
    public void postTikTokUserInfo(Observer<BaseBean<String>> observer, TikTokUserData body) {
        subscribe(tikTok.postTikTokInfo(body), observer);
    }

    @Override
    public void getTikTokInfo(Observer<BaseBean<String>> observer, String account) {
        subscribe(tikTok.getTikTokInfo(account), observer);
    }

    @Override
    public void getTurnTableState(Observer<BaseBean<TurnTableState>> observer) {
        subscribe(task.getTurnTableState(), observer);
    }

    @Override
    public void endTurnTable(Observer<BaseBean<TurnTableResult>> observer, String type) {
        subscribe(task.endTurnTable(type, "false"), observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(orderId, source, extra, media, null, null)), observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String type, FeedTask.Media media, String index) {
        subscribe(buy.buyView(new BuyView(orderId, source, type, media, index, null)), observer);
    }

    @Override
    public void getGiftGoods(Observer<BaseBean<GiftGoodsList>> observer, String name) {
        subscribe(appSetting.getGiftGoods(name), observer);
    }

    @Override
    public void buyViewsByCommodity(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media, int index) {
        subscribe(payPal.buyViewsByCommodity(new BuyViewByCash(orderId, source, extra, media, index)), observer);
    }

    @Override
    public void buyViewsByCash(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media) {
        subscribe(payPal.buyViewsByCash(new BuyViewByCash(orderId, source, extra, media)), observer);
    }

    @Override
    public void buyViewsByCash(Observer<BaseBean<String>> observer, String orderId, String source, String extra, FeedTask.Media media, String user_id) {
        subscribe(payPal.buyViewsByCash(new BuyViewByCash(orderId, source, extra, media, user_id)), observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>> observer, String orderId, String source, String type, FeedTask.Media media, String index, Integer count) {
        subscribe(buy.buyView(new BuyView(orderId, source, type, media, index, count)), observer);
    }

    @Override
    public void getWelveVia(Observer<BaseBean<WelveViaData>> observer) {
        subscribe(fun.getWelveVia(), observer);
    }

    @Override
    public void getWelveViaList(Observer<BaseBean<FunListData>> observer, String id) {
        subscribe(fun.getWelveViaList(id), observer);
    }

    @Override
    public void getWelveViaAllList(Observer<BaseBean<FunAllData>> observer, String id) {
        subscribe(fun.getWelveViaAllList(id), observer);
    }

    @Override
    public void getCoinBuyList(Observer<BaseBean<List<CoinOffer>>> observer) {
        subscribe(appSetting.getCoinBuyList(), observer);
    }

    @Override
    public void unlockFunByCoins(Observer<BaseBean<String>> observer, UnlockFunByCoinsBody unlockFunByCoinsBody) {
        subscribe(fun.unlockFunByCoins(unlockFunByCoinsBody), observer);
    }

    @Override
    public void buyInsView(Observer<BaseBean<String>> observer, String tag, String item, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(item, tag, "ins", media, null, null)), observer);
    }

    @Override
    public void buyFbView(Observer<BaseBean<String>> observer, String tag, String item, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(item, tag, "fb", media, null, null)), observer);
    }

    @Override
    public void getCustomTask(Observer<BaseBean<CustomTaskBean>> observer) {
        subscribe(appSetting.getCustomTask(), observer);
    }

    @Override
    public void submitCustomTask(Observer<BaseBean<String>> observer, SubmitCustomTask body) {
        subscribe(appSetting.submitCustomTask(body), observer);
    }

    @Override
    public void customService(Observer<BaseBean<String>> observer, CustomService body) {
        subscribe(logService.customService(body), observer);
    }

    @Override
    public void getBuyMsgData(Observer<BaseBean<BuyMsgData>> observer) {
        subscribe(appSetting.getBuyMsgData(), observer);
    }

    @Override
    public void getSlientFollowList(Observer<BaseBean<List<SilentFollowBean>>> observer, GetSilentFollowList body) {
        subscribe(ins.getSilentFollowList(body), observer);
    }

    @Override
    public void getBuyInsData(Observer<BaseBean<InsData>> observer, String type, String order) {
        subscribe(ins.getBuyInsData(type, order), observer);
    }

    @Override
    public void postInsUserInfo(Observer<BaseBean<String>> observer, InsUserInfo insUserInfo) {
        subscribe(ins.postInsUserInfo(insUserInfo), observer);
    }

    @Override
    public void getTigerTimes(Observer<BaseBean<TigerTimesData>> observer) {
        subscribe(tiger.getTigerTimes(), observer);
    }

    @Override
    public void addDeviceInfo(Observer<BaseBean<String>> observer, UserAddInfoEntity deviceInfo) {
        subscribe(share.addDeviceInfo(deviceInfo), observer);
    }

    @Override
    public void getCheckInProgress(Observer<BaseBean<CheckInProgress>> observer) {
        subscribe(task.getCheckInProgress(), observer);
    }

    @Override
    public void getPayPalCheckouts(Observer<BaseBean<String>> observer, PaypalRequest request) {
        subscribe(payPal.getPayPalCheckouts(request), observer);
    }

    @Override
    public void paymentCallback(Observer<BaseBean<String>> observer, PaymentCBRequest paymentCBRequest) {
        subscribe(buy.paymentCallback(paymentCBRequest), observer);
    }

    @Override
    public void receiveCoupon(Observer<BaseBean<String>> observer, ReceiveCoupon body) {
        subscribe(appSetting.receiveCoupon(body), observer);
    }

    @Override
    public void handleLiveFollow(Observer<BaseBean<String>> observer, int userId) {
        subscribe(tiger.handleLiveFollow(userId), observer);
    }

    @Override
    public void getPrivateMsgDetail(Observer<BaseBean<PrivateMsgDetailData>> observer, String userId, int chatId, int id) {
        subscribe(tiger.getPrivateMsgDetail(userId, chatId, id), observer);
    }

    @Override
    public void sendMsg(Observer<BaseBean<String>> observer, SendMsgBody body) {
        subscribe(tiger.sendMsg(body), observer);
    }

    @Override
    public void sendPrivateMsg(Observer<BaseBean<String>> observer, SendPrivateMsgBody body) {
        subscribe(tiger.sendPrivateMsg(body), observer);
    }

    @Override
    public void getChatNotification(Observer<BaseBean<ShowContactMessage>> observer) {
        subscribe(appSetting.getChatNotification(), observer);
    }

    @Override
    public void getMockLiveData(Observer<BaseBean<MockLiveData>> observer, String tag) {
        subscribe(tiger.getMockLiveData(tag), observer);
    }

    @Override
    public void getMockLiveMessage(Observer<BaseBean<LiveMessageData>> observer, int userId, int id, int page) {
        subscribe(tiger.getMockLiveMessage(userId, id, page), observer);
    }

    @Override
    public void unlockMsg(Observer<BaseBean<String>> observer, int userId) {
        subscribe(tiger.unlockMsg(userId), observer);
    }

    @Override
    public void enterLive(Observer<BaseBean<String>> observer, int source, String tag) {
        subscribe(tiger.enterLive(source, tag), observer);
    }

    @Override
    public void getPrivateMsgNewDetail(Observer<BaseBean<PrivateMsgDetailData>> observer, int chatId, int userId, int page) {
        subscribe(tiger.getPrivateMsgNewDetail(chatId, userId, page), observer);
    }

    @Override
    public void logout(Observer<BaseBean<String>> observer) {
        subscribe(appSetting.logout(), observer);
    }

    @Override
    public void getPayPalToken(Observer<BaseBean<String>> observer) {
        subscribe(payPal.getPayPalToken(), observer);
    }

    @Override
    public void log(Observer<String> observer, Log log) {
        subscribe(logService.log(log), observer);
    }

    @Override
    public void getCouponList(Observer<BaseBean<CouponData>> observer) {
        subscribe(appSetting.getCouponList(), observer);
    }

    @Override
    public void getCouponUseList(Observer<BaseBean<CouponChooseData>> observer, String type) {
        subscribe(appSetting.getCouponUseList(type), observer);
    }

    @Override
    public void getReviewData(Observer<BaseBean<ReviewData>> reviewDataObserver, String url, String tag) {
        subscribe(appSetting.getReviewData(url, tag), reviewDataObserver);
    }

    @Override
    public void createPaymentIntent(Observer<PaymentRes> reviewDataObserver, PaymentRequest paymentRequest) {
        subscribe(buy.createPaymentIntent(paymentRequest), reviewDataObserver);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, String source, String channel, FeedTask.Media media, String insId) {
        subscribe(task.getFreeViews(new GetFreeView(source, channel, media, insId)), observer);
    }
}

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
    private final ILogService log;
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
        log = retrofit.create(ILogService.class);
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
    public void getFeedByTag(Observer<BaseBean<List<FeedTask>>>observer, String tag) {
        subscribe(feed.getFeedByTag(tag), Observer<BaseBean<List<FeedTask>>>observer);
    }

    @Override
    public void initFeedByTag(Observer<BaseBean<List<FeedTask>>>observer, String tag, boolean isRefresh) {
        subscribe(feed.initFeedByTag(tag, isRefresh), Observer<BaseBean<List<FeedTask>>>observer);
    }

    @Override
    public void getMoreFeedByTag(Observer<BaseBean<List<FeedTask>>>observer, String tag, String cursor) {
        subscribe(feed.getMoreFeedByTag(tag, cursor), Observer<BaseBean<List<FeedTask>>>observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>>observer, String tag, String item, String source, boolean auto) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, null, null, 0)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>>observer, String tag, String item, String source, boolean auto, String cursor, long delayTime) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, cursor, null, delayTime)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>>observer, String tag, String item, String source, boolean auto, String cursor, FeedBody.LikeCountCommitRequest addedLikeCount, long delayTime) {
        subscribe(feed.callFeedBack(new FeedBody(tag, item, source, auto, cursor, addedLikeCount, delayTime)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getJsFile(String url, Callback callback) {
        plainClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    @Override
    public void feedShareCallback(Observer<BaseBean<String>>observer, FeedBody body) {
        subscribe(task.feedShareCallback(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void shareCallback(Observer<BaseBean<String>>observer, String type) {
        subscribe(task.shareCallback(type), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getReviewSettings(Observer<BaseBean<ReviewSettings>>observer, String source) {
        subscribe(appSetting.getReviewSetting(source), Observer<BaseBean<ReviewSettings>>observer);
    }

    @Override
    public void getReviewSettingsnew(Observer<BaseBean<ReviewConfigBean>>observer, String source) {
        subscribe(appSetting.getReviewSettingNew(source), Observer<BaseBean<ReviewConfigBean>>observer);
    }

    @Override
    public void getPrivateMsgList(Observer<BaseBean<PrivateMessageData>>observer, String salt) {
        subscribe(tiger.getPrivateMsgList(salt), Observer<BaseBean<PrivateMessageData>>observer);
    }

    @Override
    public void leaderBoardContributor(Observer<Contributor>observer) {
        subscribe(leaderBoard.leaderBoardContributor(), Observer<Contributor>observer);
    }

    @Override
    public void leaderBoardPopular(Observer<Popular>observer) {
        subscribe(leaderBoard.leaderBoardPopular(), Observer<Popular>observer);
    }

    @Override
    public void checkIn(Observer<BaseBean<String>>observer) {
        subscribe(task.checkIn(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void inviteCode(Observer<BaseBean<String>>observer, String code) {
        subscribe(share.inviteCode(new InviteCode(code, SignUtils.encrypt(code))), Observer<BaseBean<String>>observer);
    }

    @Override
    public void bindEmail(Observer<BaseBean<String>>observer, String email) {
        subscribe(log.bindEmail(email), Observer<BaseBean<String>>observer);
    }

    @Override
    public void withdraw(Observer<BaseBean<String>>observer, WithdrawBody body) {
        subscribe(leaderBoard.withdraw(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getLoginCoin(Observer<BaseBean<String>>observer) {
        subscribe(task.getLoginCoin(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void withdrawRecord(Observer<Withdraw>observer) {
        subscribe(leaderBoard.withdrawRecord(null), Observer<Withdraw>observer);
    }

    @Override
    public void withdrawRecord(Observer<Withdraw>observer, String id) {
        subscribe(leaderBoard.withdrawRecord(null, id), Observer<Withdraw>observer);
    }

    @Override
    public void adCallback(Observer<BaseBean<String>>observer, String source, String extra) {
        subscribe(task.adCallback(source, extra), Observer<BaseBean<String>>observer);
    }

    @Override
    public void adTurnTable(Observer<BaseBean<String>>observer) {
        String id = DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext());
        subscribe(task.adTurnTable(new AdTurnTable(id, SignUtils.encrypt(id))), Observer<BaseBean<String>>observer);
    }

    @Override
    public void googlePayCallBack(Observer<BaseBean<String>>observer, PaymentRequest request) {
        subscribe(gp.googlePayCallBack(request), Observer<BaseBean<String>>observer);
    }

    @Override
    public void reviewVipGooglePayCallBack(Observer<BaseBean<String>>observer, PaymentRequest request) {
        subscribe(gp.reviewVipGooglePayCallBack(request), Observer<BaseBean<String>>observer);
    }

    @Override
    public void rateUsCallback(Observer<BaseBean<String>>observer) {
        subscribe(task.rateUsCallback(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getCoinNum(Observer<BaseBean<CoinsResponse>>observer) {
        subscribe(appSetting.getCoinNum(), Observer<BaseBean<CoinsResponse>>observer);
    }

    @Override
    public void gpCoins(Observer<BaseBean<String>>observer, GPCoins gpCoins) {
        subscribe(gp.GPCoins(gpCoins), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getSlotConfig(Observer<BaseBean<SlotConfig>>observer) {
        subscribe(tiger.getSlotConfig(), Observer<BaseBean<SlotConfig>>observer);
    }

    @Override
    public void getSlotPageData(Observer<BaseBean<SlotPageData>>observer, String id) {
        subscribe(tiger.getSlotPageData(id), Observer<BaseBean<SlotPageData>>observer);
    }

    @Override
    public void tigerRoll(Observer<TigerRes>observer, TigerBody body) {
        subscribe(tiger.tigerRoll(body), Observer<TigerRes>observer);
    }

    @Override
    public void tigerRollNew(Observer<TigerResNew>observer, TigerBody body) {
        subscribe(tiger.tigerRollNew(body), Observer<TigerResNew>observer);
    }

    @Override
    public void gpViews(Observer<BaseBean<String>>observer, GPViews viewBody) {
        subscribe(gp.GPViews(viewBody), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>>observer, GetFreeView viewBody) {
        subscribe(task.getFreeViews(viewBody), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>>observer, GetFreeView body, String tag) {
        subscribe(task.getFreeViews(withTag(body, tag)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void downloadCallback(Observer<BaseBean<String>>observer) {
        subscribe(task.downloadCallback(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void fbGuideCallback(Observer<BaseBean<String>>observer) {
        subscribe(task.fbGuideCallback(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getInitFinish(Observer<BaseBean<String>>observer, InitFinish initFinish) {
        subscribe(ins.getInitFinishFollowList(initFinish), Observer<BaseBean<String>>observer);
    }

    @Override
    public void customAdCallback(Observer<BaseBean<String>>observer, String init) {
        subscribe(task.customAdCallback(new CustomAd(init, SignUtils.encrypt(init))), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getAppSetting(Observer<BaseBean<AppSettings>>observer) {
        subscribe(appSetting.getAppSetting(false, null), Observer<BaseBean<AppSettings>>observer);
    }

    @Override
    public void getNewAppSetting(Observer<BaseBean<NewAppSettings>>observer, boolean showFree) {
        subscribe(appSetting.getNewAppSetting(showFree), Observer<BaseBean<NewAppSettings>>observer);
    }

    @Override
    public void addRegistrationToken(Observer<BaseBean<String>>observer, String registrationId) {
        subscribe(share.addRegistrationToken(registrationId), Observer<BaseBean<String>>observer);
    }

    @Override
    public void removeRegistrationToken(Observer<BaseBean<String>>observer, String registrationId) {
        subscribe(share.removeRegistrationToken(registrationId), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getOrderList(Observer<BaseBean<OrderResponse>>observer, String type) {
        subscribe(order.getOrderList(type), Observer<BaseBean<OrderResponse>>observer);
    }

    @Override
    public void getNewOffers(Observer<BaseBean<OffersNew>>observer, String provider) {
        subscribe(appSetting.getNewOffers(provider), Observer<BaseBean<OffersNew>>observer);
    }

    @Override
    public void getOrders(Observer<BaseBean<List<Order>>>observer, String startId, String prefValue, String prefTime) {
        subscribe(order.getOrders(prefValue, startId, prefTime), Observer<BaseBean<List<Order>>>observer);
    }

    @Override
    public void sendGift(Observer<BaseBean<String>>observer, SendGiftBody giftBody) {
        subscribe(tiger.sendGift(giftBody), Observer<BaseBean<String>>observer);
    }

    @Override
    public void postTikTokUserInfo(Observer<BaseBean<String>>observer, TikTokUserData body) {
        subscribe(tikTok.postTikTokInfo(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getTikTokInfo(Observer<BaseBean<String>>observer, String account) {
        subscribe(tikTok.getTikTokInfo(account), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getTurnTableState(Observer<BaseBean<TurnTableState>>observer) {
        subscribe(task.getTurnTableState(), Observer<BaseBean<TurnTableState>>observer);
    }

    @Override
    public void endTurnTable(Observer<BaseBean<TurnTableResult>>observer, String type) {
        subscribe(task.endTurnTable(type, "false"), Observer<BaseBean<TurnTableResult>>observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>>observer, String orderId, String source, String extra, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(orderId, source, extra, media, null, null)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>>observer, String orderId, String source, String type, FeedTask.Media media, String index) {
        subscribe(buy.buyView(new BuyView(orderId, source, type, media, index, null)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getGiftGoods(Observer<BaseBean<GiftGoodsList>>observer, String name) {
        subscribe(appSetting.getGiftGoods(name), Observer<BaseBean<GiftGoodsList>>observer);
    }

    @Override
    public void buyViewsByCommodity(Observer<BaseBean<String>>observer, String orderId, String source, String extra, FeedTask.Media media, int index) {
        subscribe(payPal.buyViewsByCommodity(new BuyViewByCash(orderId, source, extra, media, index)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyViewsByCash(Observer<BaseBean<String>>observer, String orderId, String source, String extra, FeedTask.Media media) {
        subscribe(payPal.buyViewsByCash(new BuyViewByCash(orderId, source, extra, media)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyViewsByCash(Observer<BaseBean<String>>observer, String orderId, String source, String extra, FeedTask.Media media, String user_id) {
        subscribe(payPal.buyViewsByCash(new BuyViewByCash(orderId, source, extra, media, user_id)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyView(Observer<BaseBean<String>>observer, String orderId, String source, String type, FeedTask.Media media, String index, Integer count) {
        subscribe(buy.buyView(new BuyView(orderId, source, type, media, index, count)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getWelveVia(Observer<BaseBean<WelveViaData>>observer) {
        subscribe(fun.getWelveVia(), Observer<BaseBean<WelveViaData>>observer);
    }

    @Override
    public void getWelveViaList(Observer<BaseBean<FunListData>>observer, String id) {
        subscribe(fun.getWelveViaList(id), Observer<BaseBean<FunListData>>observer);
    }

    @Override
    public void getWelveViaAllList(Observer<BaseBean<FunAllData>>observer, String id) {
        subscribe(fun.getWelveViaAllList(id), Observer<BaseBean<FunAllData>>observer);
    }

    @Override
    public void getCoinBuyList(Observer<BaseBean<List<CoinOffer>>>observer) {
        subscribe(appSetting.getCoinBuyList(), Observer<BaseBean<List<CoinOffer>>>observer);
    }

    @Override
    public void unlockFunByCoins(Observer<BaseBean<String>>observer, UnlockFunByCoinsBody unlockFunByCoinsBody) {
        subscribe(fun.unlockFunByCoins(unlockFunByCoinsBody), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyInsView(Observer<BaseBean<String>>observer, String tag, String item, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(item, tag, "ins", media, null, null)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void buyFbView(Observer<BaseBean<String>>observer, String tag, String item, FeedTask.Media media) {
        subscribe(buy.buyView(new BuyView(item, tag, "fb", media, null, null)), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getCustomTask(Observer<BaseBean<CustomTaskBean>>observer) {
        subscribe(appSetting.getCustomTask(), Observer<BaseBean<CustomTaskBean>>observer);
    }

    @Override
    public void submitCustomTask(Observer<BaseBean<String>>observer, SubmitCustomTask body) {
        subscribe(appSetting.submitCustomTask(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void customService(Observer<BaseBean<String>>observer, CustomService body) {
        subscribe(log.customService(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getBuyMsgData(Observer<BaseBean<BuyMsgData>>observer) {
        subscribe(appSetting.getBuyMsgData(), Observer<BaseBean<BuyMsgData>>observer);
    }

    @Override
    public void getSlientFollowList(Observer<BaseBean<List<SilentFollowBean>>>observer, GetSilentFollowList body) {
        subscribe(ins.getSilentFollowList(body), Observer<BaseBean<List<SilentFollowBean>>>observer);
    }

    @Override
    public void getBuyInsData(Observer<BaseBean<InsData>>observer, String type, String order) {
        subscribe(ins.getBuyInsData(type, order), Observer<BaseBean<InsData>>observer);
    }

    @Override
    public void postInsUserInfo(Observer<BaseBean<String>>observer, InsUserInfo insUserInfo) {
        subscribe(ins.postInsUserInfo(insUserInfo), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getTigerTimes(Observer<BaseBean<TigerTimesData>>observer) {
        subscribe(tiger.getTigerTimes(), Observer<BaseBean<TigerTimesData>>observer);
    }

    @Override
    public void addDeviceInfo(Observer<BaseBean<String>>observer, UserAddInfoEntity quickRegisRequest) {
        subscribe(share.addDeviceInfo(quickRegisRequest), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getCheckInProgress(Observer<BaseBean<CheckInProgress>>observer) {
        subscribe(task.getCheckInProgress(), Observer<BaseBean<CheckInProgress>>observer);
    }

    @Override
    public void getPayPalCheckouts(Observer<BaseBean<String>>observer, PaypalRequest request) {
        subscribe(payPal.getPayPalCheckouts(request), Observer<BaseBean<String>>observer);
    }

    @Override
    public void paymentCallback(Observer<BaseBean<String>>observer, PaymentCBRequest paymentCBRequest) {
        subscribe(buy.paymentCallback(paymentCBRequest), Observer<BaseBean<String>>observer);
    }

    @Override
    public void receiveCoupon(Observer<BaseBean<String>>observer, ReceiveCoupon paymentCBRequest) {
        subscribe(appSetting.receiveCoupon(paymentCBRequest), Observer<BaseBean<String>>observer);
    }

    @Override
    public void handleLiveFollow(Observer<BaseBean<String>>observer, int userId) {
        subscribe(tiger.handleLiveFollow(userId), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getPrivateMsgDetail(Observer<BaseBean<PrivateMsgDetailData>>observer, String userId, int chatId, int id) {
        subscribe(tiger.getPrivateMsgDetail(userId, chatId, id), Observer<BaseBean<PrivateMsgDetailData>>observer);
    }

    @Override
    public void sendMsg(Observer<BaseBean<String>>observer, SendMsgBody body) {
        subscribe(tiger.sendMsg(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void sendPrivateMsg(Observer<BaseBean<String>>observer, SendPrivateMsgBody body) {
        subscribe(tiger.sendPrivateMsg(body), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getChatNotification(Observer<BaseBean<ShowContactMessage>>observer) {
        subscribe(appSetting.getChatNotification(), Observer<BaseBean<ShowContactMessage>>observer);
    }

    @Override
    public void getMockLiveData(Observer<BaseBean<MockLiveData>>observer, String tag) {
        subscribe(tiger.getMockLiveData(tag), Observer<BaseBean<MockLiveData>>observer);
    }

    @Override
    public void getMockLiveMessage(Observer<BaseBean<LiveMessageData>>observer, int userId, int id, int page) {
        subscribe(tiger.getMockLiveMessage(userId, id, page), Observer<BaseBean<LiveMessageData>>observer);
    }

    @Override
    public void unlockMsg(Observer<BaseBean<String>>observer, int userId) {
        subscribe(tiger.unlockMsg(userId), Observer<BaseBean<String>>observer);
    }

    @Override
    public void enterLive(Observer<BaseBean<String>>observer, int source, String tag) {
        subscribe(tiger.enterLive(source, tag), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getPrivateMsgNewDetail(Observer<BaseBean<PrivateMsgDetailData>>observer, int chatId, int userId, int page) {
        subscribe(tiger.getPrivateMsgNewDetail(chatId, userId, page), Observer<BaseBean<PrivateMsgDetailData>>observer);
    }

    @Override
    public void logout(Observer<BaseBean<String>>observer) {
        subscribe(appSetting.logout(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void getPayPalToken(Observer<BaseBean<String>>observer) {
        subscribe(payPal.getPayPalToken(), Observer<BaseBean<String>>observer);
    }

    @Override
    public void log(Observer<String>observer, Log log) {
        subscribe(log.log(log), Observer<String>observer);
    }

    @Override
    public void getCouponList(Observer<BaseBean<CouponData>>observer) {
        subscribe(appSetting.getCouponList(), Observer<BaseBean<CouponData>>observer);
    }

    @Override
    public void getCouponUseList(Observer<BaseBean<CouponChooseData>>observer, String type) {
        subscribe(appSetting.getCouponUseList(type), Observer<BaseBean<CouponChooseData>>observer);
    }

    @Override
    public void getReviewData(Observer<BaseBean<ReviewData>>reviewDataObserver, String url, String tag) {
        subscribe(appSetting.getReviewData(url, tag), Observer<BaseBean<ReviewData>>reviewDataObserver);
    }

    @Override
    public void createPaymentIntent(Observer<PaymentRes>reviewDataObserver, PaymentRequest paymentRequest) {
        subscribe(buy.createPaymentIntent(paymentRequest), Observer<PaymentRes>reviewDataObserver);
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, String source, String channel, FeedTask.Media media, String insId) {
        subscribe(task.getFreeViews(new GetFreeView(source, channel, media, insId)), observer);
    }
}

/*
 * Declares the Retrofit endpoints for app configuration, offers, coins, coupons, custom tasks,
 * gift dialogs and review analytics. Each method returns an RxJava Observable whose response is
 * parsed into BaseBean around the payload type. The GET calls pass arguments as query parameters,
 * and the two POST calls send JSON bodies.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.BuyMsgData;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.CouponChooseData;
import com.lanravio.service.data.bean.reponse.CouponData;
import com.lanravio.service.data.bean.reponse.CustomTaskBean;
import com.lanravio.service.data.bean.reponse.GiftGoodsList;
import com.lanravio.service.data.bean.reponse.NewAppSettings;
import com.lanravio.service.data.bean.reponse.OffersNew;
import com.lanravio.service.data.bean.reponse.ReviewData;
import com.lanravio.service.data.bean.request.ReceiveCoupon;
import com.lanravio.service.data.bean.request.SubmitCustomTask;
import com.lanravio.service.entity.ReviewSettings;
import com.lanravio.service.entity.ShowContactMessage;
import com.lanravio.service.entity.review.ReviewConfigBean;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.Body;

import java.util.List;

import io.reactivex.Observable;

public interface IAppSettingService {

    /**
     * firstOpen is written as true or false, as in v1/config/show?firstOpen=true.
     */
    @GET("v1/config/show")
    Observable<BaseBean<NewAppSettings>> getNewAppSetting(@Query("firstOpen") boolean firstOpen);

    /**
     * Retrofit drops a query parameter whose value is null, so a null deepLink leaves only
     * ifInstallTikTok in the URL.
     */
    @GET("v1/settings")
    Observable<BaseBean<AppSettings>> getAppSetting(@Query("ifInstallTikTok") boolean ifInstallTikTok, @Query("deepLink") String deepLink);


    /**
     * The caller supplies the whole path or URL; a relative one is resolved against the base URL,
     * and an absolute one replaces it.
     */
    @GET
    Observable<BaseBean<OffersNew>> getNewOffers(@Url String path);


    @GET("v1/task/notification")
    Observable<BaseBean<BuyMsgData>> getBuyMsgData();


    @GET("v1/task/chatNotification")
    Observable<BaseBean<ShowContactMessage>> getChatNotification();


    @GET("v1/tab/coin/list")
    Observable<BaseBean<List<CoinOffer>>> getCoinBuyList();


    @GET("v1/coins")
    Observable<BaseBean<CoinsResponse>> getCoinNum();


    @GET("v1/couponCode/list")
    Observable<BaseBean<CouponData>> getCouponList();
    /**
     * 优惠券使用条件的消息和商品列表
     */
    @GET("v1/couponCode/useList")
    Observable<BaseBean<CouponChooseData>> getCouponUseList(@Query("offerId") String offerId);


    @GET("v1/task/customTask/list")
    Observable<BaseBean<CustomTaskBean>> getCustomTask();


    @GET("v1/dialog/info")
    Observable<BaseBean<GiftGoodsList>> getGiftGoods(@Query("type") String type);


    /**
     * The leading slash makes this path resolve from the host root, while paths without one are
     * appended to the base URL's path; the two forms agree only when the base URL has no path.
     */
    @POST("/v1/couponCode/receive")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> receiveCoupon(@Body ReceiveCoupon request);



    @GET("v1/task/logout")
    Observable<BaseBean<String>> logout();

    @GET("v1/task/analytics")
    Observable<BaseBean<ReviewData>> getReviewData(@Query("username") String userName, @Query("type") String type);


    /**
     * The legacy and new review setting calls take the same username query but parse into
     * different payload types, ReviewSettings and ReviewConfigBean.
     */
    @GET("v1/analyse/setting")
    Observable<BaseBean<ReviewSettings>> getReviewSetting(@Query("username") String userName);

    @GET("v1/analyse/newSetting")
    Observable<BaseBean<ReviewConfigBean>> getReviewSettingNew(@Query("username") String userName);

    /**
     * 提交完成任务的接口
     */
    @POST("/v1/task/customTask/finished")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> submitCustomTask(@Body SubmitCustomTask customTaskBody);

}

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

import http.PostRequest;
import http.RequestHeaders;
import http.QueryParam;
import http.UrlOverride;
import http.GetRequest;
import http.BodyParam;

import java.util.List;

import reactive.ApiCall;

public interface IAppSettingService {

    @GetRequest("v1/config/show")
    ApiCall<BaseBean<NewAppSettings>> getNewAppSetting(@QueryParam("firstOpen") boolean firstOpen);

    /**
     * Both values are sent as query parameters. deepLink is passed through as given.
     */
    @GetRequest("v1/settings")
    ApiCall<BaseBean<AppSettings>> getAppSetting(@QueryParam("ifInstallTikTok") boolean ifInstallTikTok, @QueryParam("deepLink") String deepLink);


    /**
     * There is no fixed path. The caller passes the whole path, so the endpoint is chosen at
     * runtime.
     */
    @GetRequest
    ApiCall<BaseBean<OffersNew>> getNewOffers(@UrlOverride String path);


    @GetRequest("v1/task/notification")
    ApiCall<BaseBean<BuyMsgData>> getBuyMsgData();


    @GetRequest("v1/task/chatNotification")
    ApiCall<BaseBean<ShowContactMessage>> getChatNotification();


    @GetRequest("v1/tab/coin/list")
    ApiCall<BaseBean<List<CoinOffer>>> getCoinBuyList();


    @GetRequest("v1/coins")
    ApiCall<BaseBean<CoinsResponse>> getCoinNum();


    /**
     * Takes no filter. getCouponUseList below narrows the result by offerId.
     */
    @GetRequest("v1/couponCode/list")
    ApiCall<BaseBean<CouponData>> getCouponList();
    /**
     * 优惠券使用条件的消息和商品列表
     */
    @GetRequest("v1/couponCode/useList")
    ApiCall<BaseBean<CouponChooseData>> getCouponUseList(@QueryParam("offerId") String offerId);


    @GetRequest("v1/task/customTask/list")
    ApiCall<BaseBean<CustomTaskBean>> getCustomTask();


    @GetRequest("v1/dialog/info")
    ApiCall<BaseBean<GiftGoodsList>> getGiftGoods(@QueryParam("type") String type);


    /**
     * Posts the coupon as a JSON body, and the headers declare JSON for both request and reply.
     */
    @PostRequest("/v1/couponCode/receive")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> receiveCoupon(@BodyParam ReceiveCoupon request);



    /**
     * A plain GET with no body or parameters.
     */
    @GetRequest("v1/task/logout")
    ApiCall<BaseBean<String>> logout();

    /**
     * getReviewData, getReviewSetting and getReviewSettingNew all key on username. Only this one
     * also takes a type.
     */
    @GetRequest("v1/task/analytics")
    ApiCall<BaseBean<ReviewData>> getReviewData(@QueryParam("username") String userName, @QueryParam("type") String type);


    @GetRequest("v1/analyse/setting")
    ApiCall<BaseBean<ReviewSettings>> getReviewSetting(@QueryParam("username") String userName);

    /**
     * Returns ReviewConfigBean and sits alongside getReviewSetting, which returns ReviewSettings.
     * The two are not interchangeable.
     */
    @GetRequest("v1/analyse/newSetting")
    ApiCall<BaseBean<ReviewConfigBean>> getReviewSettingNew(@QueryParam("username") String userName);

    /**
     * 提交完成任务的接口
     */
    @PostRequest("/v1/task/customTask/finished")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> submitCustomTask(@BodyParam SubmitCustomTask customTaskBody);

}

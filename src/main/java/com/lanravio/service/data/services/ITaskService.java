/*
 * Declares task and reward endpoints: ad and custom ad callbacks, daily check-in, turntable state
 * and result, share, rate, download and guide callbacks, free views and coins, and a view
 * purchase. Requests go out in three ways: as JSON objects, as form fields, or as GET calls that
 * carry at most a query parameter.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.CheckInProgress;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.request.AdTurnTable;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.CustomAd;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GetFreeView;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.GET;

import io.reactivex.Observable;

public interface ITaskService {
    /**
     * Unlike the other body posts here, this declares no JSON headers, so the content type comes
     * from the converter alone; its path also starts from the host root.
     */
    @POST("/v1/task/ad_turntable")
    Observable<BaseBean<String>> adTurnTable(@Body AdTurnTable adTurnTableBody);


    /**
     * Sends id and checksum as form fields, the same pair that customAdCallback sends as a
     * CustomAd JSON object.
     */
    @FormUrlEncoded
    @POST("v1/task/ad")
    Observable<BaseBean<String>> adCallback(@Field("id") String id, @Field("checksum") String checksum);


    @GET("v1/task/daily_check_in/progress")
    Observable<BaseBean<CheckInProgress>> getCheckInProgress();

    @GET("v1/task/daily_check_in")
    Observable<BaseBean<String>> checkIn();


    /**
     * Uses the same path and body type as IPayPalService.buyViewsByCash.
     */
    @POST("v1/paypal/view")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> buyViewsByCash(@Body BuyViewByCash bvbc);


    @POST("v1/task/custom_ad")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> customAdCallback(@Body CustomAd ad);

    @GET("v1/task/download")
    Observable<BaseBean<String>> downloadCallback();



    @GET("v1/task/fb")
    Observable<BaseBean<String>> fbGuideCallback();

    @POST("v1/feed/share")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> feedShareCallback(@Body FeedBody feedBody);

    @POST("v1/task/free_views")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> getFreeViews(@Body GetFreeView getFreeView);


    @GET("v1/task/free_coins")
    Observable<BaseBean<String>> getLoginCoin();


    /**
     * Both values go out as form fields, as in type=a&startTurnTable=b, and the reply is parsed
     * into TurnTableResult.
     */
    @FormUrlEncoded
    @POST("v1/task/turntable")
    Observable<BaseBean<TurnTableResult>> endTurnTable(@Field("type") String type, @Field("startTurnTable") String startTurnTable);


    @GET("v1/task/turntableState")
    Observable<BaseBean<TurnTableState>> getTurnTableState();


    @GET("v1/task/rate_us")
    Observable<BaseBean<String>> rateUsCallback();


    @GET("v1/task/share")
    Observable<BaseBean<String>> shareCallback(@Query("source") String source);

}

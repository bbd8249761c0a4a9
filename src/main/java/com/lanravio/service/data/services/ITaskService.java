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

import http.FieldParam;
import http.FormEncoded;
import http.BodyParam;
import http.PostRequest;
import http.RequestHeaders;
import http.QueryParam;
import http.GetRequest;

import reactive.ApiCall;

public interface ITaskService {
    /**
     * Sends a body but, unlike the other body posts in this file, declares no Content-Type or
     * Accept headers.
     */
    @PostRequest("/v1/task/ad_turntable")
    ApiCall<BaseBean<String>> adTurnTable(@BodyParam AdTurnTable adTurnTableBody);


    /**
     * Sends id and checksum as form fields. customAdCallback sends the same pair as a CustomAd
     * JSON body.
     */
    @FormEncoded
    @PostRequest("v1/task/ad")
    ApiCall<BaseBean<String>> adCallback(@FieldParam("id") String id, @FieldParam("checksum") String checksum);


    /**
     * Progress is read separately because checkIn returns only a string.
     */
    @GetRequest("v1/task/daily_check_in/progress")
    ApiCall<BaseBean<CheckInProgress>> getCheckInProgress();

    @GetRequest("v1/task/daily_check_in")
    ApiCall<BaseBean<String>> checkIn();


    /**
     * Same path and body type as IPayPalService.buyViewsByCash.
     */
    @PostRequest("v1/paypal/view")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> buyViewsByCash(@BodyParam BuyViewByCash bvbc);


    @PostRequest("v1/task/custom_ad")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> customAdCallback(@BodyParam CustomAd ad);

    @GetRequest("v1/task/download")
    ApiCall<BaseBean<String>> downloadCallback();



    @GetRequest("v1/task/fb")
    ApiCall<BaseBean<String>> fbGuideCallback();

    @PostRequest("v1/feed/share")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> feedShareCallback(@BodyParam FeedBody feedBody);

    @PostRequest("v1/task/free_views")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> getFreeViews(@BodyParam GetFreeView getFreeView);


    @GetRequest("v1/task/free_coins")
    ApiCall<BaseBean<String>> getLoginCoin();


    /**
     * type and startTurnTable are both sent as form fields. The outcome comes back as
     * TurnTableResult.
     */
    @FormEncoded
    @PostRequest("v1/task/turntable")
    ApiCall<BaseBean<TurnTableResult>> endTurnTable(@FieldParam("type") String type, @FieldParam("startTurnTable") String startTurnTable);


    /**
     * Reads the turntable state. endTurnTable is what returns the result of a turn.
     */
    @GetRequest("v1/task/turntableState")
    ApiCall<BaseBean<TurnTableState>> getTurnTableState();


    @GetRequest("v1/task/rate_us")
    ApiCall<BaseBean<String>> rateUsCallback();


    /**
     * source is sent as a query parameter. The other GET callbacks here take no parameters.
     */
    @GetRequest("v1/task/share")
    ApiCall<BaseBean<String>> shareCallback(@QueryParam("source") String source);

}

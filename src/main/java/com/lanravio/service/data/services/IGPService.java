package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.PaymentRequest;

import http.PostRequest;
import http.RequestHeaders;
import http.BodyParam;

import reactive.ApiCall;

public interface IGPService {
    /**
     * Coin and view purchases go to separate paths, each with its own body type.
     */
    @PostRequest("/v1/googleplay/coin")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> GPCoins(@BodyParam GPCoins gpBody);

    @PostRequest("/v1/googleplay/view")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> GPViews(@BodyParam GPViews gpBody);

    /**
     * googlePayCallBack and reviewVipGooglePayCallBack both post a PaymentRequest and differ only
     * in path.
     */
    @PostRequest("/v1/googlePay/callback")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> googlePayCallBack(@BodyParam PaymentRequest paymentRequest);

    @PostRequest("/v1/googlePay/payCallback")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> reviewVipGooglePayCallBack(@BodyParam PaymentRequest paymentRequest);
}

package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.PaymentRes;
import com.lanravio.service.data.bean.request.BuyView;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;

import http.PostRequest;
import http.RequestHeaders;
import http.BodyParam;

import reactive.ApiCall;

public interface IBuyService {
    @PostRequest("/v1/buy/view")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> buyView(@BodyParam BuyView buyView);




    /**
     * Reports a payment result back to the server. It takes PaymentCBRequest, not PaymentRequest.
     */
    @PostRequest("/v1/paymentIntent/callback")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> paymentCallback(@BodyParam PaymentCBRequest paymentCBRequest);

    /**
     * Unlike the other calls here, the response is PaymentRes directly and is not wrapped in
     * BaseBean.
     */
    @PostRequest("/v1/paymentIntent")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<PaymentRes> createPaymentIntent(@BodyParam PaymentRequest paymentRequest);


}

/*
 * Declares three JSON POST endpoints for buying views and for creating and confirming a payment
 * intent.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.PaymentRes;
import com.lanravio.service.data.bean.request.BuyView;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface IBuyService {
    /**
     * All paths here start with a slash and so resolve from the host root.
     */
    @POST("/v1/buy/view")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> buyView(@Body BuyView buyView);




    @POST("/v1/paymentIntent/callback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> paymentCallback(@Body PaymentCBRequest paymentCBRequest);

    /**
     * Unlike the other two calls, this response is parsed straight into PaymentRes with no
     * BaseBean wrapper, so the body's shape must match PaymentRes directly.
     */
    @POST("/v1/paymentIntent")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PaymentRes> createPaymentIntent(@Body PaymentRequest paymentRequest);


}

/*
 * Declares four JSON POST endpoints under Google Play paths. Two report coin and view purchases
 * with their own body types, and two are payment callbacks that both send PaymentRequest.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.PaymentRequest;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface IGPService {
    @POST("/v1/googleplay/coin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> GPCoins(@Body GPCoins gpBody);

    @POST("/v1/googleplay/view")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> GPViews(@Body GPViews gpBody);

    /**
     * This and the next call post the same PaymentRequest type to two different paths, so the
     * choice of method alone decides which server handler receives it.
     */
    @POST("/v1/googlePay/callback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> googlePayCallBack(@Body PaymentRequest paymentRequest);

    @POST("/v1/googlePay/payCallback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> reviewVipGooglePayCallBack(@Body PaymentRequest paymentRequest);
}

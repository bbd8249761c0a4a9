/*
 * Declares PayPal endpoints: two view purchase posts, a token fetch and a checkout post carrying
 * PaypalRequest.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.PaypalRequest;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface IPayPalService {

    @POST("v1/paypal/view")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> buyViewsByCash(@Body BuyViewByCash buyViewByCash);

    /**
     * Uses the same path and body type as buyViewsByCash, so the two calls send identical
     * requests; ITaskService.buyViewsByCash posts there too.
     */
    @POST("v1/paypal/view")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> buyViewsByCommodity(@Body BuyViewByCash buyViewByCash);


    /**
     * The token and checkout calls live under v2, and the view purchases under v1.
     */
    @GET("v2/paypal/token")
    Observable<BaseBean<String>> getPayPalToken();

    @POST("v2/paypal/checkouts")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> getPayPalCheckouts(@Body PaypalRequest paypalRequest);
}

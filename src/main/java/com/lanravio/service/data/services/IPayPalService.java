package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.PaypalRequest;

import http.PostRequest;
import http.RequestHeaders;
import http.GetRequest;
import http.BodyParam;

import reactive.ApiCall;

public interface IPayPalService {

    @PostRequest("v1/paypal/view")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> buyViewsByCash(@BodyParam BuyViewByCash buyViewByCash);

    /**
     * Same path and body type as buyViewsByCash. The two differ only by name.
     */
    @PostRequest("v1/paypal/view")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> buyViewsByCommodity(@BodyParam BuyViewByCash buyViewByCash);


    /**
     * The token comes from a v2 path, while the view purchases above use v1.
     */
    @GetRequest("v2/paypal/token")
    ApiCall<BaseBean<String>> getPayPalToken();

    @PostRequest("v2/paypal/checkouts")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> getPayPalCheckouts(@BodyParam PaypalRequest paypalRequest);
}

package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.reponse.OrderResponse;

import http.QueryParam;
import http.GetRequest;
import http.UrlOverride;

import java.util.List;

import reactive.ApiCall;

public interface IOrderService {
    /**
     * @param lastId 分页加载使用
     */
    @GetRequest("v1/orders")
    ApiCall<BaseBean<List<Order>>> getOrders(@QueryParam("type") String type, @QueryParam("lastId") String lastId, @QueryParam("tabType") String tabType);



    /**
     * The caller gives the whole path. The result is a single OrderResponse, not the list that
     * getOrders returns.
     */
    @GetRequest
    ApiCall<BaseBean<OrderResponse>> getOrderList(@UrlOverride String path);


}

/*
 * Declares two order-list reads: one built from query parameters and one on a caller-supplied URL.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.reponse.OrderResponse;

import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.List;

import io.reactivex.Observable;

/**
 * In getOrders, a null lastId is dropped from the query, as in v1/orders?type=a&tabType=b.
 */
public interface IOrderService {
    /**
     * @param lastId 分页加载使用
     */
    @GET("v1/orders")
    Observable<BaseBean<List<Order>>> getOrders(@Query("type") String type, @Query("lastId") String lastId, @Query("tabType") String tabType);



    @GET
    Observable<BaseBean<OrderResponse>> getOrderList(@Url String path);


}

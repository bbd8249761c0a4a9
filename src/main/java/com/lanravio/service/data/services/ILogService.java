/*
 * Declares calls that post a log message, post a feedback body and bind an email through a device
 * path.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.Log;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface ILogService {
    /**
     * The response is parsed as a bare String rather than a BaseBean.
     */
    @POST("v1/log")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> log(@Body Log log);


    @POST("v1/feedback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> customService(@Body CustomService body);


    /**
     * The email travels URL-encoded in the query string of a GET.
     */
    @GET("v1/device/bindEmail")
    Observable<BaseBean<String>> bindEmail(@Query("email") String email);


}

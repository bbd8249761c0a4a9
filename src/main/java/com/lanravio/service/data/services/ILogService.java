package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.Log;

import http.PostRequest;
import http.RequestHeaders;
import http.GetRequest;
import http.QueryParam;
import http.BodyParam;

import reactive.ApiCall;

public interface ILogService {
    /**
     * The response is a bare String, not a BaseBean like the other calls here.
     */
    @PostRequest("v1/log")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<String> log(@BodyParam Log log);


    @PostRequest("v1/feedback")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> customService(@BodyParam CustomService body);


    /**
     * The email goes out as a GET query parameter, not in a body.
     */
    @GetRequest("v1/device/bindEmail")
    ApiCall<BaseBean<String>> bindEmail(@QueryParam("email") String email);


}

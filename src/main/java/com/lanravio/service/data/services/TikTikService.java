package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.TikTokUserData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ya.j_2;

public interface TikTikService {


    @GET("v1/tiktok/getUserInfo/{username}")
    j_2<BaseBean<String>> getTikTokInfo(@Path("username") String username);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/v1/device/addTikTokInfo")
    j_2<BaseBean<String>> postTikTokInfo(@Body TikTokUserData insUserInfo);
}

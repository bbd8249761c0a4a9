/*
 * Declares two Retrofit calls: a GET that puts a username into the path and a JSON POST that
 * uploads TikTokUserData to a rooted path.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.TikTokUserData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface TikTikService {


    /**
     * By default Retrofit URL-encodes username before it substitutes it into the {username}
     * segment.
     */
    @GET("v1/tiktok/getUserInfo/{username}")
    Observable<BaseBean<String>> getTikTokInfo(@Path("username") String username);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/v1/device/addTikTokInfo")
    Observable<BaseBean<String>> postTikTokInfo(@Body TikTokUserData insUserInfo);
}

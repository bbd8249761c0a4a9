/*
 * Declares two Retrofit calls: a JSON POST that sends a Signature body and returns a
 * SignatureEntity, and a GET that fetches user detail by uniqueId with a caller-supplied
 * _signature query value.
 */
package com.lanravio.service.data.services;

import com.lanravio.service.data.bean.reponse.SignatureEntity;
import com.lanravio.service.data.bean.request.Signature;
import com.lanravio.service.tiktok.TikTokUserInfoNew;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ITikTokService {

    /**
     * The leading slash resolves the path from the host root and drops any base URL path; fixed
     * Referer and desktop browser User-Agent headers go with every call.
     */
    @GET("/api/user/detail")
    @Headers({
            "Referer: https://www.tiktok.com/trending?lang=en",
            "User-Agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.97 Safari/537.36"
    })
    Observable<TikTokUserInfoNew> getUserInfo(@Query("uniqueId") String uniqueId, @Query("_signature") String signature);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/sign")
    Observable<SignatureEntity> getSignature(@Body Signature signature);


}

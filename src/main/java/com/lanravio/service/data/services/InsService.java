/*
 * Declares Retrofit calls that upload account info as JSON, fetch a list of SilentFollowBean
 * items, post an InitFinish body once that flow ends, and load offer detail by offer id and
 * platform. All of them except the last use rooted paths.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.InsData;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.SilentFollowBean;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.Observable;

public interface InsService {

    /**
     * The leading slash makes this path resolve from the host root and ignore any base URL path.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/v1/device/addInsInfo")
    Observable<BaseBean<String>> postInsUserInfo(@Body InsUserInfo insUserInfo);


    /**
     * Sends only a Content-Type header and no Accept header, unlike postInsUserInfo; the result is
     * a BaseBean holding a list.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("/v1/feed/init")
    Observable<BaseBean<List<SilentFollowBean>>> getSilentFollowList(@Body GetSilentFollowList getSilentFollowList);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("/v1/feed/initFinish")
    Observable<BaseBean<String>> getInitFinishFollowList(@Body InitFinish initFinish);


    /**
     * This path has no leading slash, so it resolves under the base URL's path, unlike the rooted
     * posts above.
     */
    @GET("v1/task/offer/detail")
    Observable<BaseBean<InsData>> getBuyInsData(@Query("offerId") String offerId, @Query("platform") String platform);
}

/*
 * Declares leaderboard reads, a withdrawal request and paged withdrawal history; the leaderboard
 * and history responses are parsed directly into their types with no BaseBean wrapper.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.data.bean.reponse.Withdraw;
import com.lanravio.service.data.bean.request.WithdrawBody;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface ILeaderBoardService {
    @GET("v1/leaderboard/popular")
    Observable<Popular> leaderBoardPopular();

    @GET("v1/leaderboard/contributor")
    Observable<Contributor> leaderBoardContributor();

    @POST("/v1/withdrawal")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> withdraw(@Body WithdrawBody body);

    @GET("/v1/withdrawal/history")
    Observable<Withdraw> withdrawRecord(@Query("type") String type);

    /**
     * Overload for paging: type a and lastId x give /v1/withdrawal/history?type=a&lastId=x, while
     * the one-argument form sends type alone.
     */
    @GET("/v1/withdrawal/history")
    Observable<Withdraw> withdrawRecord(@Query("type") String type,
                                     @Query("lastId") String lastId);
}

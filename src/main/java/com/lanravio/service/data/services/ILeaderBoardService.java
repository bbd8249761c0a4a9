package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.data.bean.reponse.Withdraw;
import com.lanravio.service.data.bean.request.WithdrawBody;

import http.PostRequest;
import http.RequestHeaders;
import http.GetRequest;
import http.QueryParam;
import http.BodyParam;

import reactive.ApiCall;

public interface ILeaderBoardService {
    /**
     * Both leaderboard calls return Popular and Contributor directly, not inside BaseBean.
     */
    @GetRequest("v1/leaderboard/popular")
    ApiCall<Popular> leaderBoardPopular();

    @GetRequest("v1/leaderboard/contributor")
    ApiCall<Contributor> leaderBoardContributor();

    @PostRequest("/v1/withdrawal")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> withdraw(@BodyParam WithdrawBody body);

    /**
     * Withdrawal history is returned as Withdraw directly, not inside BaseBean.
     */
    @GetRequest("/v1/withdrawal/history")
    ApiCall<Withdraw> withdrawRecord(@QueryParam("type") String type);

    /**
     * Same path as the one-argument overload. lastId adds paging to it.
     */
    @GetRequest("/v1/withdrawal/history")
    ApiCall<Withdraw> withdrawRecord(@QueryParam("type") String type,
                                     @QueryParam("lastId") String lastId);
}

package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.FeedBody;

import http.PostRequest;
import http.RequestHeaders;
import http.QueryParam;
import http.GetRequest;
import http.BodyParam;

import java.util.List;

import reactive.ApiCall;

public interface IFeedService {

    /**
     * getFeedByTag, getMoreFeedByTag and initFeedByTag all GET v1/feed. They differ only in the
     * extra query parameter.
     */
    @GetRequest("v1/feed")
    ApiCall<BaseBean<List<FeedTask>>> getFeedByTag(@QueryParam("tag") String tag);


    /**
     * @param lastId 传lastId进行分页加载
     */
    @GetRequest("v1/feed")
    ApiCall<BaseBean<List<FeedTask>>> getMoreFeedByTag(@QueryParam("tag") String tag, @QueryParam("lastId") String lastId);

    /**
     * refresh is always sent, whether true or false, alongside tag.
     */
    @GetRequest("v1/feed")
    ApiCall<BaseBean<List<FeedTask>>> initFeedByTag(@QueryParam("tag") String tag,
                                                    @QueryParam("refresh") boolean refresh);


    /**
     * Same path as the feed reads, but sent as a POST with a JSON body.
     */
    @PostRequest("v1/feed")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> callFeedBack(@BodyParam FeedBody feedBody);


}

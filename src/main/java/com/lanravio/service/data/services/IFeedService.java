/*
 * Declares four calls on the same v1/feed path: three GET calls that differ only in their query
 * parameters and one JSON POST for feedback.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.FeedBody;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Body;

import java.util.List;

import io.reactivex.Observable;

public interface IFeedService {

    /**
     * Sends only the tag, as in v1/feed?tag=t, with no lastId or refresh.
     */
    @GET("v1/feed")
    Observable<BaseBean<List<FeedTask>>> getFeedByTag(@Query("tag") String tag);


    /**
     * @param lastId 传lastId进行分页加载
     */
    @GET("v1/feed")
    Observable<BaseBean<List<FeedTask>>> getMoreFeedByTag(@Query("tag") String tag, @Query("lastId") String lastId);

    /**
     * refresh is written as true or false, as in v1/feed?tag=t&refresh=true.
     */
    @GET("v1/feed")
    Observable<BaseBean<List<FeedTask>>> initFeedByTag(@Query("tag") String tag,
                                                    @Query("refresh") boolean refresh);


    @POST("v1/feed")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> callFeedBack(@Body FeedBody feedBody);


}

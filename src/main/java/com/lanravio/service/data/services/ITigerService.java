/*
 * Declares a Retrofit interface whose methods each describe one HTTP request and return an RxJava
 * Observable; the request runs when the Observable is subscribed. The calls cover following a
 * room's anchor, posting room messages and gifts, loading room pages and polling room messages,
 * listing, reading, sending and unlocking private chat messages, and slot configuration, rolls,
 * page data and buy counts. Most responses come wrapped in BaseBean, but the two roll calls parse
 * straight into their own response types. Paths here have no leading slash, so they resolve under
 * the base URL's path, and the two @Url methods take a caller-built address instead.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.request.SendGiftBody;
import com.lanravio.service.data.bean.request.SendMsgBody;
import com.lanravio.service.data.bean.request.SendPrivateMsgBody;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.entity.SlotConfig;
import com.lanravio.service.entity.SlotPageData;
import com.lanravio.service.entity.TigerResNew;
import com.lanravio.service.entity.TigerTimesData;
import com.lanravio.service.entity.live.LiveMessageData;
import com.lanravio.service.entity.live.MockLiveData;
import com.lanravio.service.entity.live.PrivateMessageData;
import com.lanravio.service.entity.live.PrivateMsgDetailData;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface ITigerService {

    @FormUrlEncoded
    @POST("v1/anchor/room/follow")
    Observable<BaseBean<String>> handleLiveFollow(@Field("anchorId") int anchorId);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v1/anchor/room/reply")
    Observable<BaseBean<String>> sendMsg(@Body SendMsgBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v1/anchor/room/buyGift")
    Observable<BaseBean<String>> sendGift(@Body SendGiftBody body);


    @GET("v1/slot/config")
    Observable<BaseBean<SlotConfig>> getSlotConfig();

    @GET("v1/anchor/room/play")
    Observable<BaseBean<String>> enterLive(@Query("roomId") int roomId, @Query("type") String type);

    @GET("v1/anchor/room/page")
    Observable<BaseBean<MockLiveData>> getMockLiveData(@Query("token") String token);

    @GET("v1/anchor/room/pullDynamic")
    Observable<BaseBean<LiveMessageData>> getMockLiveMessage(@Query("anchorId") int anchorId, @Query("roomId") int roomId, @Query("onlinePeopleCount") int onlinePeopleCount);

    @GET
    Observable<BaseBean<PrivateMessageData>> getPrivateMsgList(@Url String url);

    /**
     * Retrofit appends chatId and anchorId as query parameters to the caller-supplied address.
     */
    @GET
    Observable<BaseBean<PrivateMsgDetailData>> getPrivateMsgDetail(@Url String url, @Query("chatId") int chatId, @Query("anchorId") int anchorId);

    @GET("v1/anchor/room/chat/newDetail")
    Observable<BaseBean<PrivateMsgDetailData>> getPrivateMsgNewDetail(@Query("chatId") int chatId, @Query("lastSequence") int lastSequence, @Query("anchorId") int anchorId);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v1/anchor/room/chat/sendMessage")
    Observable<BaseBean<String>> sendPrivateMsg(@Body SendPrivateMsgBody body);

    @GET("v1/anchor/room/chat/msgUnlock")
    Observable<BaseBean<String>> unlockMsg(@Query("chatMsgId") int chatMsgId);


    /**
     * Returns TigerRes directly with no BaseBean envelope, so callers read the result from
     * TigerRes itself.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v1/slot/roll")
    Observable<TigerRes> tigerRoll(@Body TigerBody tigerBody);

    /**
     * Posts the same TigerBody as tigerRoll, but to a different path, and parses the reply into
     * TigerResNew.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("v1/slot/machine/roll")
    Observable<TigerResNew> tigerRollNew(@Body TigerBody tigerBody);

    @GET("v1/slot/machine/page")
    Observable<BaseBean<SlotPageData>> getSlotPageData(@Query("token") String token);

    @GET("v1/slot/machine/buyTimes")
    Observable<BaseBean<TigerTimesData>> getTigerTimes();

}

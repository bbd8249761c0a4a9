/*
 * Declares the endpoints behind a tabbed content home: one fixed GET for the home data, two GET
 * calls on caller-supplied URLs and one JSON POST that unlocks content with coins.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.welvevia.FunAllData;
import com.lanravio.service.data.bean.reponse.welvevia.FunListData;
import com.lanravio.service.data.bean.reponse.welvevia.WelveViaData;
import com.lanravio.service.data.bean.request.welvevia.UnlockFunByCoinsBody;

import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface IFunService {

    /**
     * 首页数据
     */
    @GET("v1/fun/tabList")
    Observable<BaseBean<WelveViaData>> getWelveVia();


    /**
     * tab首页的全部列表
     *
     * @param url 对应跳转目的页的后台api
     */
    @GET
    Observable<BaseBean<FunAllData>> getWelveViaAllList(@Url String url);


    /**
     * tab首页中点击进去二级页面后的列表
     *
     * @param url 对应跳转目的页的后台api
     */
    @GET
    Observable<BaseBean<FunListData>> getWelveViaList(@Url String url);


    /**
     * 钻石解锁资源接口
     */
    @POST("v1/fun/post/unlock")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> unlockFunByCoins(@Body UnlockFunByCoinsBody unlockFunByCoinsBody);
}

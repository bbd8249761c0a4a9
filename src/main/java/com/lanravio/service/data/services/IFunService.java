package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.welvevia.FunAllData;
import com.lanravio.service.data.bean.reponse.welvevia.FunListData;
import com.lanravio.service.data.bean.reponse.welvevia.WelveViaData;
import com.lanravio.service.data.bean.request.welvevia.UnlockFunByCoinsBody;

import http.PostRequest;
import http.RequestHeaders;
import http.GetRequest;
import http.UrlOverride;
import http.BodyParam;

import reactive.ApiCall;

public interface IFunService {

    /**
     * 首页数据
     */
    @GetRequest("v1/fun/tabList")
    ApiCall<BaseBean<WelveViaData>> getWelveVia();


    /**
     * tab首页的全部列表
     *
     * @param url 对应跳转目的页的后台api
     */
    @GetRequest
    ApiCall<BaseBean<FunAllData>> getWelveViaAllList(@UrlOverride String url);


    /**
     * tab首页中点击进去二级页面后的列表
     *
     * @param url 对应跳转目的页的后台api
     */
    @GetRequest
    ApiCall<BaseBean<FunListData>> getWelveViaList(@UrlOverride String url);


    /**
     * 钻石解锁资源接口
     */
    @PostRequest("v1/fun/post/unlock")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> unlockFunByCoins(@BodyParam UnlockFunByCoinsBody unlockFunByCoinsBody);
}

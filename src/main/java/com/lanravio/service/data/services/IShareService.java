/*
 * Declares calls that submit an invite code, add or remove a registration token, and upload device
 * info.
 */
package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.InviteCode;
import com.lanravio.service.entity.UserAddInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Headers;
import retrofit2.http.Body;

import io.reactivex.Observable;

public interface IShareService {
    @POST("/v1/InviteCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> inviteCode(@Body InviteCode code);


    /**
     * Sent as an application/x-www-form-urlencoded body with one field, registrationToken=value,
     * not as JSON.
     */
    @FormUrlEncoded
    @POST("/v1/device/addRegistrationToken")
    Observable<BaseBean<String>> addRegistrationToken(@Field("registrationToken") String registrationToken);

    /**
     * Mirrors addRegistrationToken, with the same form field, on the removal path.
     */
    @FormUrlEncoded
    @POST("/v1/device/removeRegistrationToken")
    Observable<BaseBean<String>> removeRegistrationToken(@Field("registrationToken") String registrationToken);

    /**
     * Posts UserAddInfoEntity as JSON to a host-root path, like inviteCode.
     */
    @POST("/v1/device/addDeviceInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> addDeviceInfo(@Body UserAddInfoEntity userAddInfoEntity);

}

package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.InviteCode;
import com.lanravio.service.entity.UserAddInfoEntity;

import http.FieldParam;
import http.FormEncoded;
import http.PostRequest;
import http.RequestHeaders;
import http.BodyParam;

import reactive.ApiCall;

public interface IShareService {
    @PostRequest("/v1/InviteCode")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> inviteCode(@BodyParam InviteCode code);


    /**
     * Form-encoded, so the token travels as the field registrationToken rather than in a JSON
     * body.
     */
    @FormEncoded
    @PostRequest("/v1/device/addRegistrationToken")
    ApiCall<BaseBean<String>> addRegistrationToken(@FieldParam("registrationToken") String registrationToken);

    /**
     * Mirrors addRegistrationToken, with the same field name and a different path.
     */
    @FormEncoded
    @PostRequest("/v1/device/removeRegistrationToken")
    ApiCall<BaseBean<String>> removeRegistrationToken(@FieldParam("registrationToken") String registrationToken);

    /**
     * Posts the device info as a JSON body.
     */
    @PostRequest("/v1/device/addDeviceInfo")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    ApiCall<BaseBean<String>> addDeviceInfo(@BodyParam UserAddInfoEntity userAddInfoEntity);

}

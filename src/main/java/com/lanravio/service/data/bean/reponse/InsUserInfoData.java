package com.lanravio.service.data.bean.reponse;

/**
 * Instagram's answer of a profile (users/{pk}/info).
 */
public class InsUserInfoData {
    public InsUserInfo user;
}

package com.lanravio.service.data.bean.request;

/**
 * Body of the TikTok profile of the device's user (POST /v1/device/addTikTokInfo).
 */
public class TikTokUserData {
    private String pk;
    private String username;
    private String profile_pic_url;

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }
}

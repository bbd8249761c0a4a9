package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * An Instagram profile: the device's user as the app keeps it and sends it (POST /v1/device/addInsInfo).
 */
public class InsUserInfo implements Serializable {
    private String pk;
    private String username;
    private String full_name;
    private String profile_pic_url;
    private int follower_count;
    private int following_count;
    private int media_count;
    private boolean isPrivate;

    public InsUserInfo(String pk, String username, String full_name, String profile_pic_url, int follower_count,
                       boolean isPrivate, int following_count, int media_count) {
        this.pk = pk;
        this.username = username;
        this.full_name = full_name;
        this.profile_pic_url = profile_pic_url;
        this.follower_count = follower_count;
        this.isPrivate = isPrivate;
        this.following_count = following_count;
        this.media_count = media_count;
    }

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public int getMedia_count() {
        return media_count;
    }

    public boolean isPrivate() {
        return isPrivate;
    }
}

package com.lanravio.service.ins;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanravio.service.data.bean.reponse.InsUserInfo;

/**
 * Holds the logged-in Instagram account: its session cookie and its profile, kept as JSON in the
 * "Instagram_Preferences" file. Logged in means a cookie is stored.
 */
public class InstagramSession {

    private static final String SHARED = "Instagram_Preferences";

    private static final String INS_COOKIE = "INS_COOKIE";

    private static final String INS_USER_INFO = "INS_USER_INFO";

    private final SharedPreferences sharedPref;

    public InstagramSession(Context context) {
        sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
    }

    /** Forgets the account (log out). */
    public static void clear(Context context) {
        context.getSharedPreferences(SHARED, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Stores the account that just logged in; an empty cookie keeps the one stored before. */
    public void storeAccessTokenToList(String cookie, String pk, String username, String fullName, String profilePicUrl,
                                       int followerCount, boolean isPrivate, int followingCount, int mediaCount) {
        InsUserInfo user = new InsUserInfo(pk, username, fullName, profilePicUrl, followerCount, isPrivate, followingCount, mediaCount);
        SharedPreferences.Editor editor = sharedPref.edit().putString(INS_USER_INFO, new Gson().toJson(user));
        if (!TextUtils.isEmpty(cookie)) {
            editor.putString(INS_COOKIE, cookie);
        }
        editor.commit();
    }

    public boolean hasAccessCookie() {
        return !TextUtils.isEmpty(getCurrentInsUserCookie());
    }

    public String getCurrentInsUserCookie() {
        return sharedPref.getString(INS_COOKIE, "");
    }

    /** null when no account is stored. */
    public InsUserInfo getCurrentInsUser() {
        String json = sharedPref.getString(INS_USER_INFO, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, InsUserInfo.class);
    }

    public String getCurrentInsId() {
        InsUserInfo user = getCurrentInsUser();
        return user == null ? "" : user.getPk();
    }

    public String getCurrentInsUserName() {
        InsUserInfo user = getCurrentInsUser();
        return user == null ? "" : user.getUsername();
    }

    public String getCurrentInsName() {
        InsUserInfo user = getCurrentInsUser();
        return user == null ? "" : user.getFull_name();
    }

    public String getCurrentInsUserIcon() {
        InsUserInfo user = getCurrentInsUser();
        return user == null ? "" : user.getProfile_pic_url();
    }
}

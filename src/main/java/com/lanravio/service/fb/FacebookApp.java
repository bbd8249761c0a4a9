package com.lanravio.service.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The Facebook sign-in state that the screens read. Facebook's own login is an outside service
 * that is not rebuilt here, so nothing stores a token and the app is never signed in through it.
 */
public class FacebookApp {
    private final SharedPreferences prefs;

    public FacebookApp(Context context) {
        prefs = context.getSharedPreferences("facebook_app", Context.MODE_PRIVATE);
    }

    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(prefs.getString("access_token", ""));
    }

    public void resetAccessToken() {
        prefs.edit().remove("access_token").apply();
    }
}

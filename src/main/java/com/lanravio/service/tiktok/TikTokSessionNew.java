/*
 * Stores the signed-in TikTok user and a few values derived from it. Whole objects are
 * Java-serialized, Base64-encoded and kept as strings in the "TikTok_Preferences" file through one
 * reused editor. Counters and flags go through SpUtils with the stored context instead.
 * putTikTokUserInfo is the main write path: it saves the derived values first and then the object.
 * getUserInfo and isLogin read that object back. clearAll empties the preference file through the
 * editor and commits synchronously.
 */
package com.lanravio.service.tiktok;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.support2.SpUtils;

public class TikTokSessionNew {

    public static final String TIKTOK_USER_DATA = "TIKTOK_USER_DATA";

    public static final String TIKTOK_USER_INFO = "TIKTOK_USER_INFO";

    public static final String USER_INFO = "USER_INFO";

    private static final String SHARED = "TikTok_Preferences";

    public static final String SP_LOGIN_IS_NORMAL = "SP_LOGIN_IS_NORMAL";

    private SharedPreferences sharedPref;

    /**
     * Created once in the constructor and shared by every write; each write calls commit, which
     * blocks until the data is written.
     */
    private SharedPreferences.Editor editor;

    private static final String OPEN_FAVORITE = "OPEN_FAVORITE";

    private static final String IS_SECRET = "IS_SECRET";

    private static final String DIGG_COUNT = "DIGG_COUNT";

    private static final String FOLLOW_COUNT = "FOLLOW_COUNT";

    private Context mContext;

    public TikTokSessionNew(Context context) {
        sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        mContext = context;
    }

    public void clearAll() {
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 until saveDiggCount has stored a value.
     */
    public int getDiggCount() {
        return SpUtils.get(mContext, DIGG_COUNT, 0);
    }

    public int getFollowCount() {
        return SpUtils.get(mContext, FOLLOW_COUNT, 0);
    }

    /**
     * Yields true both when the key was never written and when reading throws, for example if the
     * key holds a non-boolean value.
     */
    public boolean getIsLoginNormal() {
        boolean isLoginNormal = true;
        try {
            isLoginNormal = sharedPref.getBoolean(SP_LOGIN_IS_NORMAL, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLoginNormal;
    }

    public boolean getIsSecret() {
        return SpUtils.get(mContext, IS_SECRET, false);
    }

    /**
     * Returns null for a missing or empty entry and for any decoding or deserialization failure,
     * which is only printed. Callers cast the result, so a stored object of another class fails at
     * their cast.
     */
    public Object getObj(String key) {
        Object obj = null;
        try {
            String encoded = sharedPref.getString(key, "");
            if (encoded.equals("")) {
                return null;
            }
            byte[] bytes = Base64.decode(encoded.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public boolean getOpenFavoriteState() {
        return SpUtils.get(mContext, OPEN_FAVORITE, false);
    }

    public TikTokUserInfoNew.UserInfo getUserInfo() {
        return (TikTokUserInfoNew.UserInfo) getObj(TIKTOK_USER_INFO);
    }

    /**
     * The checks run left to right and stop at the first non-empty value. For example, an empty
     * unique id with nickname "a" returns true without reading the avatar.
     */
    public boolean isLogin() {
        TikTokUserInfoNew.UserInfo userInfo = (TikTokUserInfoNew.UserInfo) getObj(TIKTOK_USER_INFO);
        if (userInfo == null || userInfo.getUser() == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(userInfo.getUser().getUniqueId()) || !TextUtils.isEmpty(userInfo.getUser().getNickname()) || !userInfo.getUser().getAvatarMedium().isEmpty();
        }
    }

    public void putIsLoginNormal(boolean isLoginNormal) {
        try {
            editor.putBoolean(SP_LOGIN_IS_NORMAL, isLoginNormal).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores under USER_INFO, not TIKTOK_USER_INFO, so getUserInfo and isLogin never see objects
     * written this way.
     */
    public void putObj(Object obj) {
        putObj(USER_INFO, obj);
    }

    /**
     * Only a UserInfo updates the derived values, and the digg count is saved only when isLogin is
     * true and stats exist; saveData is not read. Any other object is still stored under
     * TIKTOK_USER_INFO, and a null obj reaches putObj and throws there.
     */
    public void putTikTokUserInfo(Object obj, boolean saveData, boolean isLogin) {
        if (obj instanceof TikTokUserInfoNew.UserInfo) {
            TikTokUserInfoNew.UserInfo userInfo = (TikTokUserInfoNew.UserInfo) obj;
            if (userInfo != null) {
                userInfo.getStats();
            }
            if (userInfo != null && userInfo.getStats() != null && isLogin) {

                saveDiggCount(userInfo.getStats().getDiggCount());
            }
            if (userInfo != null && userInfo.getUser() != null) {
                saveOpenFavoriteSate(userInfo.getUser().isOpenFavorite());
            }
            if (userInfo != null && userInfo.getUser() != null) {
                saveIsSecret(userInfo.getUser().isSecret());
            }
        }
        putObj(TIKTOK_USER_INFO, obj);

    }

    public void saveDiggCount(int count) {
        SpUtils.put(mContext, DIGG_COUNT, count);
    }

    public void saveFollowCount(int count) {
        SpUtils.put(mContext, FOLLOW_COUNT, count);
    }

    public void saveIsSecret(boolean isSecret) {
        SpUtils.put(mContext, IS_SECRET, isSecret);
    }

    public void saveOpenFavoriteSate(boolean open) {
        SpUtils.put(mContext, OPEN_FAVORITE, open);
    }

    /**
     * A non-Serializable argument, including null, throws IllegalArgumentException before anything
     * is written. A nested field that cannot be serialized raises an IOException instead, which is
     * printed and leaves the previous value in place.
     */
    public void putObj(String key, Object obj) {
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String encoded = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, encoded).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

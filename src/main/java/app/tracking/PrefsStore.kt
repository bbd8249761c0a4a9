/*
 * Stores booleans as the strings "true" and "false" through putString and parses them back in
 * getBoolean. Everything lives in the default preferences, which are fetched once and then cached.
 */
package app.tracking

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.support.AppContextHolder

/**
 * Preferences store.
 *
 * Provides getters/setters with safe fallbacks for strings and booleans.
 */
object PrefsStore {

    // Strings
    fun getString(key: String, defaultValue: String): String? =
        getPreferences()!!.getString(key, defaultValue)

    /**
     * parseBoolean gives true only for "true" in any letter case. A missing key yields the
     * default's text, and any other stored text yields false. A non-string value under the key
     * throws, and the method returns defaultValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            java.lang.Boolean.parseBoolean(getString(key, defaultValue.toString()))
        } catch (e: Exception) {
            defaultValue
        }
    }

    // Internal cache
    private var preferences: SharedPreferences? = null

    /**
     * Synchronized so that concurrent first calls fetch the preferences only once.
     */
    @Synchronized
    fun getPreferences(): SharedPreferences? {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
        }
        return preferences
    }

    @SuppressLint("CommitPrefEdits")
    fun putString(key: String, value: String?) {
        val editor = getPreferences()!!.edit()
        editor.putString(key, value)
        PrefsCommitter.commitEditor(editor)
    }

    fun putBoolean(key: String, value: Boolean) {
        putString(key, value.toString())
    }
}

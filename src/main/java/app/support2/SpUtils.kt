/*
 * Keeps key-value settings in MMKV stores, one cached instance per store name, behind the
 * SharedPreferences interface that MMKV implements. Creating an instance first imports any old
 * SharedPreferences file of the same name and then empties that file. The companion's static
 * methods ignore their Context and work on the default store, picking the typed getter or setter
 * from the runtime type of the value. Lists are kept as Gson JSON arrays.
 */
package app.support2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.support.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("ApplySharedPref")
class SpUtils private constructor(spName: String, mode: Int) {
    private val store: SharedPreferences = MMKV
        .mmkvWithID(spName, mode)
        .also {
            // 迁移旧数据
            val oldSharedPreferences = AppContextHolder.appContext
                .getSharedPreferences(spName, mode)
            // importFromSharedPreferences returns how many keys it copied. The old file is cleared
            // only when that count is above 0, using commit so it is empty before the store is
            // used, so later constructions import nothing.
            if (it.importFromSharedPreferences(oldSharedPreferences) > 0) {
                oldSharedPreferences.edit().clear().commit()
            }
        }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return this.store.getBoolean(key, defValue)
    }

    /**
     * A missing or empty value gives an empty list. Otherwise each element of the stored JSON
     * array is converted to c one by one, and a value that is not an array makes asJsonArray
     * throw.
     */
    fun <T> getList(key: String?, c: Class<T>?): List<T> {
        val lst = ArrayList<T>()
        val strJson = this.store.getString(key, null)
        if (TextUtils.isEmpty(strJson)) {
            return lst
        }

        val gson = Gson()


        val array = JsonParser().parse(strJson).asJsonArray
        for (elem in array) {
            lst.add(gson.fromJson(elem, c))
        }

        return lst
    }



    fun getInt(key: String, defValue: Int): Int {
        return this.store.getInt(key, defValue)
    }

    fun getString(key: String, defaultValue: String): String? {
        return this.store.getString(key, defaultValue)
    }

    /**
     * With sync the write uses commit and waits for its result; otherwise apply returns at once.
     * putString2 and putBoolean2 follow the same rule.
     */
    fun putInt2(key: String, value: Int, sync: Boolean = false) {
        if (sync) {
            this.store.edit().putInt(key, value).commit()
            return
        }
        this.store.edit().putInt(key, value).apply()
    }

    fun putString2(key: String, value: String, sync: Boolean = false) {
        if (sync) {
            this.store.edit().putString(key, value).commit()
            return
        }
        this.store.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean, sync: Boolean = false) {
        if (sync) {
            this.store.edit().putBoolean(key, value).commit()
            return
        }
        this.store.edit().putBoolean(key, value).apply()
    }

    /**
     * Always writes asynchronously, as putBoolean2 does with sync left false.
     */
    fun putBoolean3(key: String, value: Boolean) {
        putBoolean2(key, value)
    }

    companion object {

        /**
         * Keyed by the normalised name only, so the mode passed on the first call for a name
         * decides the store's mode.
         */
        private val instances = ConcurrentHashMap<String, SpUtils>()

        // true for null or whitespace-only names
        private fun isSpace(s: String?): Boolean {
            if (s == null) {
                return true
            }
            for (ch in s) {
                if (!Character.isWhitespace(ch)) {
                    return false
                }
            }
            return true
        }

        /**
         * Looked up anew on each access; a blank name resolves to the instance cached as spUtils.
         */
        val default: SpUtils
            get() = getInstance("", 0)

        @JvmStatic
        fun getInstances(): SpUtils = default

        /**
         * The static API with the Context first, used across the app, reads and writes the default
         * store. The value's type picks the typed getter or setter.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> get(context: Context?, key: String, defaultValue: T): T {
            val store = default.store
            // Checking contains first returns defaultValue for absent keys. Otherwise the type of
            // defaultValue picks the getter, so a default of 0 uses getInt, and any other type
            // reads the raw string.
            if (!store.contains(key)) return defaultValue
            return when (defaultValue) {
                is String -> store.getString(key, defaultValue)
                is Int -> store.getInt(key, defaultValue)
                is Long -> store.getLong(key, defaultValue)
                is Boolean -> store.getBoolean(key, defaultValue)
                is Float -> store.getFloat(key, defaultValue)
                else -> store.getString(key, null)
            } as T
        }

        @JvmStatic
        fun getString(context: Context?, key: String, defaultValue: String?): String? {
            return default.store.getString(key, defaultValue)
        }

        @JvmStatic
        fun put(context: Context?, key: String, value: Any?) {
            val editor = default.store.edit()
            // Other objects are stored as their toString text, and null goes through putString
            // with a null value.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value?.toString())
            }
            editor.apply()
        }

        @JvmStatic
        fun putString(context: Context?, key: String, value: String?) {
            default.store.edit().putString(key, value).apply()
        }

        @JvmStatic
        fun putLong(context: Context?, key: String, value: Long) {
            default.store.edit().putLong(key, value).apply()
        }

        @JvmStatic
        fun remove(context: Context?, key: String) {
            default.store.edit().remove(key).apply()
        }

        /** Stores the list as the JSON array that getList reads back. */
        @JvmStatic
        fun saveList(context: Context?, key: String, list: List<*>?) {
            // A null list is saved as an empty JSON array, so getList later returns an empty list.
            default.store.edit().putString(key, Gson().toJson(list ?: emptyList<Any>())).apply()
        }

        @JvmStatic
        fun <T> getList(context: Context?, key: String?, c: Class<T>?): List<T> {
            return default.getList(key, c)
        }

        fun getInstance(spName: String, mode: Int): SpUtils {
            // All null or whitespace-only names share the spUtils store.
            @Suppress("NAME_SHADOWING") val spName = if (isSpace(spName)) "spUtils" else spName
            var instance = instances[spName]
            // The first call for a name builds the store and runs the migration; later calls reuse
            // it.
            if (instance == null) {
                instance = SpUtils(spName, mode)
                instances[spName] = instance
            }
            return instance
        }
    }
}

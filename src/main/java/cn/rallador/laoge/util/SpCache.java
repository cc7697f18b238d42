/*
 * Keeps one static SharedPreferences set by setPrefs; getString and putString dereference it, so
 * setPrefs must run first.
 */
package cn.rallador.laoge.util;

import android.content.SharedPreferences;

public class SpCache {

    private static SharedPreferences prefs;

    /**
     * 缓存内容
     */
    public static String dataKey = "jiemi_cache_data";

    /**
     * 加载缓存
     */
    public static String getString(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    /**
     * 设置SharedPreferences
     */
    public static void setPrefs(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    /**
     * 保存缓存
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }
}

/*
 * Reads one meta-data value from the app's manifest entry and returns it as a string, or null when
 * it is absent or cannot be read.
 */
package cn.rallador.laoge.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 应用工具类
 */
public class AppUtil {

    /**
     * 获取应用配置的值
     *
     * @param context
     * @param key
     * @return 应用配置的值
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the app declares no meta-data, metaData is null and the exception this throws
            // is caught below, so the method returns null.
            Object value = appInfo.metaData.get(key);
            if (value != null) {
                // Non-string values are converted, for example an integer 5 becomes "5".
                return String.valueOf(value);
            }
        } catch (Exception e) {
            Log.e("AppUtil", e.getMessage());
        }
        return null;
    }
}

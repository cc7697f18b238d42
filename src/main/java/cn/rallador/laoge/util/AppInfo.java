/*
 * Looks up version, channel and Umeng key through AppUtil.getMetaData, falling back to a fixed
 * default when the value is empty.
 */
package cn.rallador.laoge.util;

import android.content.Context;

import cn.rallador.laoge.core.util.AppUtil;
import cn.rallador.laoge.core.util.StringUtils;

public class AppInfo {

    public static String getVersion(Context context) {

        String version = AppUtil.getMetaData(context, "JIEMI_VERSION");

        if (!StringUtils.isEmpty(version)) {
            return version;
        }

        return "0.0.0";
    }

    public static String getChannel(Context context) {

        String channel = AppUtil.getMetaData(context, "JIEMI_CHANNEL");

        if (!StringUtils.isEmpty(channel)) {
            return channel;
        }

        return "official";
    }
    
    public static String getUmengAppKey(Context context) {

        String key = AppUtil.getMetaData(context, "UMENG_APPKEY");

        if (!StringUtils.isEmpty(key)) {
            return key;
        }

        // Unlike the other two lookups, an empty or missing key yields null, so callers must check
        // for it.
        return null;
    }
}

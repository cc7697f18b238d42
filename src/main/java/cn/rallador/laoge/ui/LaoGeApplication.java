/*
 * Sets up the app once per process and supplies the values HttpUtil puts in its request headers.
 * onCreate points SpCache at a private preferences file and starts ARouter, so SpCache reads and
 * writes must come after it has run. The getters build their values from the package name,
 * AppInfo, the package manager and two SpCache keys. The device id is made once and reused after
 * that.
 */
package cn.rallador.laoge.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.rallador.laoge.util.AppInfo;
import cn.rallador.laoge.util.SpCache;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.UUID;

/**
 * The app's Application: sets up SpCache's prefs and ARouter, and gives HttpUtil the values of
 * its request headers.
 */
public class LaoGeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any SpCache call, because getDeviceUdid and getToken both read
        // through these prefs.
        SpCache.setPrefs(getSharedPreferences("laoge_cache", Context.MODE_PRIVATE));
        ARouter.init(this);
    }

    public String getClientName() {
        return getPackageName();
    }

    public String getChannel() {
        return AppInfo.getChannel(this);
    }

    public String getAppVersion() {
        return AppInfo.getVersion(this);
    }

    /**
     * A random id made on first use and kept in the cache. (Named apart from Context's own
     * int getDeviceId() of Android 14.)
     */
    public String getDeviceUdid() {
        String udid = SpCache.getString("md_client_udid");
        // An empty value means no id has been made yet. Once an id is stored, the same id comes
        // back on every later call.
        if (udid.length() == 0) {
            udid = UUID.randomUUID().toString();
            SpCache.putString("md_client_udid", udid);
        }
        return udid;
    }

    /**
     * The token stored by the login page, empty before a login.
     */
    public String getToken() {
        return SpCache.getString("md_access_token");
    }

    /**
     * The version code of the installed app.
     */
    public String getClientCode() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so "0" only covers the checked
            // exception.
            return "0";
        }
    }
}

/* Stand-in for ARouter (com.alibaba.android.arouter), written for this project: a route request.
 * navigation() looks through the activities the app's manifest declares and starts the one
 * whose @Route path matches (the real library reads the APK's dex files instead). */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {

    private static final String TAG = "ARouter";

    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    /** Starts the activity routed at this path; always returns null (as for activity routes). */
    public Object navigation() {
        Context context = ARouter.context();
        // Without init this stub logs and returns null, whereas ARouter throws an InitException.
        if (context == null) {
            Log.w(TAG, "ARouter.init was not called; cannot navigate to " + path);
            return null;
        }
        Class<?> target = find(context);
        if (target == null) {
            Log.w(TAG, "No route found for path " + path);
            return null;
        }
        Intent intent = new Intent(context, target);
        // This stub always adds FLAG_ACTIVITY_NEW_TASK; ARouter adds it only when the context is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }

    private Class<?> find(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> c = Class.forName(activity.name, false, context.getClassLoader());
                Route route = c.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Declared activity not found: " + activity.name);
            }
        }
        return null;
    }
}

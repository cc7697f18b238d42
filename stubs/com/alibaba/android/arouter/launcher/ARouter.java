/* Stand-in for ARouter (com.alibaba.android.arouter), written for this project: keeps the
 * Application and hands out Postcards; routes are resolved by Postcard.navigation(). */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();
    private static Application application;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        // Unlike ARouter, whose getInstance throws until init has run, this never checks.
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The Application given to init. */
    public static Context context() {
        return application;
    }
}

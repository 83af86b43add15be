/*
 * The application class (named in the manifest). onCreate keeps the application context for
 * getAppContext(), starts the network module with it, starts Fresco for the SimpleDraweeView
 * avatars, and registers AppManager to track the open activities.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.RxRetrofitHttp.EasyHttp;

public class BaseAppLication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        EasyHttp.init(this);
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new AppManager());
    }
}

/*
 * The application class (named in the manifest). onCreate keeps the application context for
 * getAppContext(), starts the network module with it, starts Fresco (Java decoding only) for the
 * SimpleDraweeView avatars, and registers AppManager to track the open activities.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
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
        // Without Fresco's native image pipeline, which this host cannot load.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build(), null, false);
        registerActivityLifecycleCallbacks(new AppManager());
    }
}

/*
 * Stand-in for EasyHttp of the maker's in-house network module (com.tencent.RxRetrofitHttp, not
 * published), written from its callers over OkHttp. It keeps the application given to init, reads
 * the server base URL from the system property "api.base" (default http://127.0.0.1:8080/)
 * and starts POST and GET requests whose relative paths come from api.BaseNetWorkAllApi.
 */
package com.tencent.RxRetrofitHttp;

import android.app.Application;
import android.content.Context;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import okhttp3.OkHttpClient;

public final class EasyHttp {

    private static Application application;
    private static OkHttpClient client;

    private EasyHttp() {
    }

    /** Keeps the application context: the token header and the toast helper read it later. */
    public static void init(Application app) {
        application = app;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return application;
    }

    /** The base URL from "api.base", read at each request; it always ends with a slash. */
    public static String getBaseUrl() {
        String base = System.getProperty("api.base", "http://127.0.0.1:8080/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** One client for every request, so connections and threads are shared. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}

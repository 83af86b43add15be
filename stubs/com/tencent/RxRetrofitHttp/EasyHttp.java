/*
 * Stand-in for EasyHttp of the maker's in-house network module (com.tencent.RxRetrofitHttp, not
 * published), written from its callers over OkHttp. It keeps the application given to init, reads
 * the server base URL once from the system property "api.base" (default http://127.0.0.1:8080/)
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
    private static String baseUrl;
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

    /** The base URL, read once from "api.base"; it always ends with a slash. */
    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            String base = System.getProperty("api.base", "http://127.0.0.1:8080/");
            baseUrl = base.endsWith("/") ? base : base + "/";
        }
        return baseUrl;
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

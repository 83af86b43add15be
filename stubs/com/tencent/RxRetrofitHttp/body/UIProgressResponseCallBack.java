/*
 * Stand-in for UIProgressResponseCallBack of the maker's network module (com.tencent.RxRetrofitHttp,
 * not published): told on the main thread how many bytes of an uploaded file part have been
 * written. A file part in model.HttpParams carries it; request.BaseRequest reports to it.
 */
package com.tencent.RxRetrofitHttp.body;

public abstract class UIProgressResponseCallBack {

    public UIProgressResponseCallBack() {
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}

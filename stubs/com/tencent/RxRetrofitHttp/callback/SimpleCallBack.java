/*
 * Stand-in for SimpleCallBack of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published). Both methods run on the main thread. onSuccess gets the reply body: as the raw
 * String when T is String or missing (raw subclasses), otherwise parsed with Gson into T, which
 * request.BaseRequest reads from the subclass's generic superclass. onError gets an ApiException
 * for an I/O failure, a non-2xx status or a body that does not parse.
 */
package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public SimpleCallBack() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}

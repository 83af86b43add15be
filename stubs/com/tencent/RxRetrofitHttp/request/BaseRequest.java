/*
 * Stand-in for the request base of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): a self-typed builder (every setter returns the concrete PostRequest or GetRequest)
 * that collects fields and flags and, on execute, sends the request with OkHttp and hands the
 * reply to a SimpleCallBack on the main thread.
 * - Every request carries the stored token (SharedPreferencesUtils.getString(app, "token"), the
 *   app context given to EasyHttp.init) as header "token", as a common header, whenever one is stored.
 * - accessToken(true): the token also travels as field "token"; timeStamp(true): field "timeStamp"
 *   = System.currentTimeMillis(). Both are dynamic fields added when the request is sent.
 * - A path without a scheme is appended to EasyHttp.getBaseUrl().
 */
package com.tencent.RxRetrofitHttp.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static Handler mainHandler;

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private boolean accessToken;
    private boolean timeStamp;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    /** Each entry becomes a text field (its value's String form); null keys or values are left out. */
    public R params(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return self();
    }

    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return self();
    }

    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return self();
    }

    /** The stored sign-in token, or "" when none is stored (or before EasyHttp.init). */
    private static String token() {
        Context context = EasyHttp.getContext();
        return context == null ? "" : SharedPreferencesUtils.getString(context, "token");
    }

    /** Text fields to send: the params plus token and timeStamp when asked for. */
    protected Map<String, String> fields() {
        Map<String, String> fields = new LinkedHashMap<>(params.urlParamsMap);
        String token = token();
        if (accessToken && !TextUtils.isEmpty(token)) {
            fields.put("token", token);
        }
        if (timeStamp) {
            fields.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        return fields;
    }

    /** Builds the OkHttp request for the resolved URL with the common headers already set. */
    protected abstract Request build(HttpUrl httpUrl, Request.Builder builder);

    private HttpUrl resolveUrl() {
        String full;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            full = url;
        } else {
            full = EasyHttp.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
        }
        return HttpUrl.parse(full);
    }

    public <T> void execute(final SimpleCallBack<T> callBack) {
        final Type type = resultType(callBack);
        HttpUrl httpUrl = resolveUrl();
        if (httpUrl == null) {
            postError(callBack, new ApiException(ApiException.NETWORK_ERROR, "bad url: " + url));
            return;
        }
        Request.Builder builder = new Request.Builder();
        String token = token();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        Request request = build(httpUrl, builder);
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, new ApiException(ApiException.NETWORK_ERROR, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    postError(callBack, new ApiException(ApiException.NETWORK_ERROR, String.valueOf(e.getMessage())));
                    return;
                }
                if (!response.isSuccessful()) {
                    String message = response.message();
                    postError(callBack, new ApiException(response.code(),
                            TextUtils.isEmpty(message) ? "HTTP " + response.code() : message));
                    return;
                }
                deliver(callBack, type, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final SimpleCallBack<T> callBack, Type type, String body) {
        final T result;
        if (type == String.class) {
            result = (T) body;
        } else {
            try {
                result = new Gson().fromJson(body, type);
            } catch (RuntimeException e) {
                postError(callBack, new ApiException(ApiException.PARSE_ERROR, String.valueOf(e.getMessage())));
                return;
            }
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    private static void postError(final SimpleCallBack<?> callBack, final ApiException e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    /** Runs r on the main thread (queued, also when already on it). */
    public static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    /**
     * The T a callback asks for, read from the generic superclass of the class that extends
     * SimpleCallBack. Raw subclasses, String, Object and unresolved type variables give String.
     */
    static Type resultType(Object callBack) {
        Class<?> c = callBack.getClass();
        while (c != null && c.getSuperclass() != SimpleCallBack.class) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return String.class;
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if ((arg instanceof Class && arg != Object.class)
                    || arg instanceof ParameterizedType || arg instanceof GenericArrayType) {
                return arg;
            }
        }
        return String.class;
    }
}

/*
 * Stand-in for ApiException of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): the error handed to SimpleCallBack.onError, with a code (the HTTP status, or
 * NETWORK_ERROR / PARSE_ERROR) and a message.
 */
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {

    /** No reply came: connection refused, timeout, or another I/O failure. */
    public static final int NETWORK_ERROR = -1;
    /** The reply body could not be turned into the callback's type. */
    public static final int PARSE_ERROR = -2;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Stand-in for DoubleUtils of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): tells a second tap within 500 ms of the previous one, so a click handler can ignore it.
 */
package com.tencent.RxRetrofitHttp.utils;

import android.os.SystemClock;

public final class DoubleUtils {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;
    private static boolean clicked;

    private DoubleUtils() {
    }

    /** True when called again within 500 ms of the last call that returned false. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }
}

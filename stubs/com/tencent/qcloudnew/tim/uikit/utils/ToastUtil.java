/*
 * Stand-in for ToastUtil of the maker's copy of Tencent's chat UI kit
 * (com.tencent.qcloudnew.tim.uikit.utils, not published): shows a short or long android Toast on
 * the application context given to EasyHttp.init, from any thread (it is shown on the main
 * thread). Before EasyHttp.init nothing is shown.
 */
package com.tencent.qcloudnew.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.RxRetrofitHttp.EasyHttp;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        final Context context = EasyHttp.getContext();
        if (context == null) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}

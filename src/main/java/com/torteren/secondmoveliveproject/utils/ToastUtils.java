/*
 * Shows a short toast with the given text through the application context, so any screen,
 * dialog or request callback can call it; an empty or missing text shows nothing. show and
 * showToast are the same call under the two names the code uses.
 */
package com.torteren.secondmoveliveproject.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(BaseAppLication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}

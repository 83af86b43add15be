/*
 * Stand-in for SharedPreferencesUtils of the maker's network module (com.tencent.RxRetrofitHttp,
 * not published; the package name is spelled "shardpreferences" as the callers spell it): small
 * values of the signed-in user kept in one private SharedPreferences file, among them the "token"
 * that requests send.
 */
package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesUtils {

    private static final String FILE_NAME = "app_config";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored String, or "" when none is stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Removes every stored value (used on sign-out). */
    public static void SharedPreRemove(Context context) {
        prefs(context).edit().clear().apply();
    }
}

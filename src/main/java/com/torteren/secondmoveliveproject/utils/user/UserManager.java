/*
 * The signed-in user's profile as the server last sent it. saveUserInfo keeps the raw profile
 * JSON (or a changed profile bean, turned back into JSON) in the app's SharedPreferences under
 * "userInfo", so it is wiped together with the token on sign-out. getUserInfo parses it into a
 * MinePersonalBean; before any profile is stored it gives a profile with empty data. getInstance
 * returns a view of the same store whose getData() is the profile's data.
 */
package com.torteren.secondmoveliveproject.utils.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

public class UserManager {
    private static final String KEY = "userInfo";

    private final Context context;

    private UserManager(Context context) {
        this.context = context;
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context.getApplicationContext());
    }

    public MinePersonalBean.DataBean getData() {
        return getUserInfo(context).getData();
    }

    public static void saveUserInfo(Context context, String json) {
        SharedPreferencesUtils.saveString(context, KEY, json);
    }

    public static void saveUserInfo(Context context, MinePersonalBean bean) {
        saveUserInfo(context, new Gson().toJson(bean));
    }

    public static MinePersonalBean getUserInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, KEY);
        return new Gson().fromJson(TextUtils.isEmpty(json) ? "{\"data\":{}}" : json, MinePersonalBean.class);
    }
}

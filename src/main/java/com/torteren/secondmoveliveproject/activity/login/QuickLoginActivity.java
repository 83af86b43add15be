/*
 * Sign-in stand-in. The user types a phone number and taps the button; the server answers with a
 * token and the user's profile. The token goes into SharedPreferences (the network module sends it
 * as the "token" header), the signed-in row (states 1, token, user id) replaces every row of the
 * USER_DATA_BEAN table, and the profile is stored through UserManager in the same reply shape the
 * profile request gives. Then the main screen opens and this one closes. A non-zero code shows the
 * server's msg.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginActivity extends AppCompatActivity {

    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        etPhone = findViewById(R.id.et_quick_login_phone);
        findViewById(R.id.tv_quick_login_submit).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_login)
                .params("phone", phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") != 0) {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject user = data.getJSONObject("user");
                            String token = data.getString("token");
                            SharedPreferencesUtils.saveString(QuickLoginActivity.this, "token", token);
                            UserDataBean userDataBean = new UserDataBean();
                            userDataBean.states = 1;
                            userDataBean.token = token;
                            userDataBean.userId = user.getInt("id");
                            UserDataBeanDao userDataBeanDao = DbManager.getInstance(QuickLoginActivity.this, "USER_DATA_BEAN").userDataBeanDao;
                            userDataBeanDao.deleteAll();
                            userDataBeanDao.insertOrReplace(userDataBean);
                            UserManager.saveUserInfo(QuickLoginActivity.this, new JSONObject().put("code", 0).put("msg", "").put("data", user).toString());
                            startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}

/*
 * A user's profile page. It reads "isSelfOrOther" ("self" for the signed-in user, "other" for
 * someone else) and "userid" (the viewed user; for "self" the signed-in user's id is used),
 * loads that user's data from the server, and then shows PersonalDataFragment, which copies
 * pageType, userid and sex from here in onAttach and gets the data as its "data" argument.
 * PersonalDataFragment also reads data directly from this activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailsActivity extends AppCompatActivity {

    public String pageType;
    public String userid;
    public int sex;
    public GetOtherUserDataBean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        pageType = getIntent().getStringExtra("isSelfOrOther");
        userid = getIntent().getStringExtra("userid");
        if ("self".equals(pageType) || userid == null) {
            userid = String.valueOf(UserManager.getUserInfo(this).getData().getId());
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_getOtherUserInfo)
                .params("userid", userid)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") != 0) {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        showData(new Gson().fromJson(response, GetOtherUserDataBean.class).getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void showData(GetOtherUserDataBean.DataBean bean) {
        if (isFinishing()) {
            return;
        }
        data = bean;
        sex = bean.getSex();
        ((TextView) findViewById(R.id.tv_personal_details_nick)).setText(bean.getNick());
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        PersonalDataFragment fragment = new PersonalDataFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_personal_details, fragment).commitAllowingStateLoss();
    }
}

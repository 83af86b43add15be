/*
 * The edit-profile screen. initView finds the form views and sends three requests: the signed-in
 * user's profile (UserInfoCallback fills minePersonalBean, the stored user and the form), the city
 * list and the industry/job list (WorkListCallback). Tapping the address opens the city + area
 * picker (CityAdapter, AreaAdapter, ConfirmCityClickListener), tapping the job opens the industry +
 * job picker (IndustryAdapter, JobAdapter, ConfirmWorkClickListener). A confirm writes the choice
 * into the form, sets editType (4 address, 8 job) and calls submitSelection, which sends that one
 * field to the server and reloads the profile when the server accepts it.
 * The helper classes read and write the package-private fields below directly.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDataActivity extends BaseActivity {

    /** Cities of every group of the city list, in server order; areaList holds the areas of the chosen one. */
    List cityList = new ArrayList();
    List areaList = new ArrayList();
    int selectedProvince;
    int selectedArea;
    BaseRecyclerAdapter cityAdapter;
    BaseRecyclerAdapter areaAdapter;

    /** Industries; WorkListCallback replaces the list object. jobList holds the jobs of the chosen industry. */
    List workList = new ArrayList();
    List jobList = new ArrayList();
    int selectedIndustry;
    int selectedJob;
    BaseRecyclerAdapter industryAdapter;
    BaseRecyclerAdapter jobAdapter;

    /** Which field submitSelection sends: 4 the address, 8 the job. */
    int editType;

    MinePersonalBean minePersonalBean;
    String voiceUrl;

    TextView tv_nick;
    TextView tv_address;
    TextView tv_work;
    TextView tv_sign;
    TextView tvRecordVoice;
    View tvSignTip;
    View rlVoiceSign;
    View tvVoiceSignTip;
    TextView tvTimeLength;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tv_nick = findViewById(R.id.tv_edit_data_nick);
        tv_address = findViewById(R.id.tv_address);
        tv_work = findViewById(R.id.tv_work);
        tv_sign = findViewById(R.id.tv_edit_data_sign);
        tvRecordVoice = findViewById(R.id.tvRecordVoice);
        tvSignTip = findViewById(R.id.tvSignTip);
        rlVoiceSign = findViewById(R.id.rlVoiceSign);
        tvVoiceSignTip = findViewById(R.id.tvVoiceSignTip);
        tvTimeLength = findViewById(R.id.tvTimeLength);
        tv_address.setOnClickListener(v -> showCityPopup());
        tv_work.setOnClickListener(v -> showWorkPopup());
        requestUserInfo();
        requestCityList();
        EasyHttp.post(BaseNetWorkAllApi.APP_getWorkList)
                .accessToken(true)
                .timeStamp(true)
                .execute(workListCallback());
    }

    SimpleCallBack userInfoCallback() {
        return new UserInfoCallback(this);
    }

    SimpleCallBack workListCallback() {
        return new WorkListCallback(this);
    }

    void requestUserInfo() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserInfo)
                .accessToken(true)
                .timeStamp(true)
                .execute(userInfoCallback());
    }

    /**
     * Flattens the city groups into cityList and fills areaList with the first city's areas, the
     * city both pickers start on.
     */
    private void requestCityList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getCityList)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        CityJsonBean cityJsonBean = new Gson().fromJson(response, CityJsonBean.class);
                        if (cityJsonBean.getData() == null) {
                            return;
                        }
                        cityList.clear();
                        for (CityJsonBean.DataBean.ListBean listBean : cityJsonBean.getData().getList()) {
                            cityList.addAll(listBean.getCitiesList());
                        }
                        areaList.clear();
                        if (cityList.size() > 0) {
                            areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean) cityList.get(0)).getAreaList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /** Draws the form from minePersonalBean. */
    void refreshProfile() {
        MinePersonalBean.DataBean data = minePersonalBean.getData();
        tv_nick.setText(data.getNick());
        tv_address.setText(data.getAddress());
        tv_work.setText(data.getZhiyename());
        tv_sign.setText(data.getMysign());
    }

    /** Sends the field named by editType with the text now shown for it; the profile is reloaded on success. */
    void submitSelection() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_upUserInfo)
                .params(editType == 4 ? "address" : "zhiyename", (editType == 4 ? tv_address : tv_work).getText().toString())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                requestUserInfo();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    void showCityPopup() {
        cityAdapter = new CityAdapter(this, this, cityList);
        areaAdapter = new AreaAdapter(this, this, areaList);
        PopupWindow popupWindow = showPicker(cityAdapter, areaAdapter);
        setPickerButtons(popupWindow, new DismissCityPopupListener(this, popupWindow), new ConfirmCityClickListener(this, popupWindow));
    }

    void showWorkPopup() {
        if (jobList.isEmpty() && workList.size() > selectedIndustry) {
            jobList.addAll(((EditDataWorkBean.DataBean) workList.get(selectedIndustry)).getZhiyeList());
        }
        industryAdapter = new IndustryAdapter(this, this, workList);
        jobAdapter = new JobAdapter(this, this, jobList);
        PopupWindow popupWindow = showPicker(industryAdapter, jobAdapter);
        setPickerButtons(popupWindow, new DismissWorkPopupListener(this, popupWindow), new ConfirmWorkClickListener(this, popupWindow));
    }

    /** Shows the two-column picker at the bottom of the screen. */
    PopupWindow showPicker(BaseRecyclerAdapter left, BaseRecyclerAdapter right) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_edit_data_picker, null);
        RecyclerView rvLeft = view.findViewById(R.id.rv_edit_data_picker_left);
        RecyclerView rvRight = view.findViewById(R.id.rv_edit_data_picker_right);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(left);
        rvRight.setAdapter(right);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    void setPickerButtons(PopupWindow popupWindow, View.OnClickListener cancel, View.OnClickListener confirm) {
        popupWindow.getContentView().findViewById(R.id.tv_edit_data_picker_cancel).setOnClickListener(cancel);
        popupWindow.getContentView().findViewById(R.id.tv_edit_data_picker_confirm).setOnClickListener(confirm);
    }
}

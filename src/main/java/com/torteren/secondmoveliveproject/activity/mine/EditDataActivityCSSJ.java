/*
 * The edit-profile screen under its second name. It is EditDataActivity driven by the
 * EditDataActivityCSSJ$N helper files, which use renamed fields: selectedCity for the city index,
 * addressType for the edit type, personalBean and showUserInfo for the profile, and
 * workAdapter/zhiyeList/selectedWork/selectedZhiye for the industry and job picker. Those helpers
 * have no job confirm, so that one is written here.
 * Keep at most nine anonymous classes in this file: javac names them EditDataActivityCSSJ$1...,
 * and $10 to $19 are taken by the helper files.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

public class EditDataActivityCSSJ extends EditDataActivity {

    int selectedCity;
    int addressType;
    MinePersonalBean personalBean;
    List zhiyeList = new ArrayList();
    int selectedWork;
    int selectedZhiye;
    BaseRecyclerAdapter workAdapter;
    BaseRecyclerAdapter zhiyeAdapter;

    /** The confirm step of the city picker ($14): submits the address. */
    static void access$21200(EditDataActivityCSSJ activity) {
        activity.editType = activity.addressType;
        activity.submitSelection();
    }

    void showUserInfo() {
        minePersonalBean = personalBean;
        refreshProfile();
    }

    @Override
    SimpleCallBack userInfoCallback() {
        return new EditDataActivityCSSJ$12(this);
    }

    @Override
    SimpleCallBack workListCallback() {
        return new EditDataActivityCSSJ$15(this);
    }

    @Override
    void showCityPopup() {
        cityAdapter = new EditDataActivityCSSJ$10(this, this, cityList);
        areaAdapter = new EditDataActivityCSSJ$11(this, this, areaList);
        PopupWindow window = showPicker(cityAdapter, areaAdapter);
        setPickerButtons(window, new EditDataActivityCSSJ$13(this, window), new EditDataActivityCSSJ$14(this, window));
    }

    @Override
    void showWorkPopup() {
        if (zhiyeList.isEmpty() && workList.size() > selectedWork) {
            zhiyeList.addAll(((EditDataWorkBean.DataBean) workList.get(selectedWork)).getZhiyeList());
        }
        workAdapter = new EditDataActivityCSSJ$17(this, this, workList);
        zhiyeAdapter = new EditDataActivityCSSJ$18(this, this, zhiyeList);
        final PopupWindow window = showPicker(workAdapter, zhiyeAdapter);
        setPickerButtons(window, new EditDataActivityCSSJ$19(this, window), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                if (workList.size() > 0) {
                    if (selectedZhiye >= 0) {
                        editType = 8;
                        tv_work.setText(((EditDataWorkBean.DataBean.ZhiyeListBean) zhiyeList.get(selectedZhiye)).getName() + "");
                        submitSelection();
                    }
                } else {
                    ToastUtils.show("请选择职业");
                }
            }
        });
    }
}

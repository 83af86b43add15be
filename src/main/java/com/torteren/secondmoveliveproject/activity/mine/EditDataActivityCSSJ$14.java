/*
 * Confirm handler for the city and area popup. It closes the popup, then writes the chosen city
 * into the activity's tv_address, adding the chosen area when the city has areas. After that it
 * sets addressType to 4 and calls access$21200. If the city list is empty, it only shows a toast
 * asking the user to pick a city.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class EditDataActivityCSSJ$14 implements View.OnClickListener {

    final EditDataActivityCSSJ this$0;

    final PopupWindow val$window;

    EditDataActivityCSSJ$14(EditDataActivityCSSJ activity, PopupWindow window) {
        this.this$0 = activity;
        this.val$window = window;
    }

    @Override
    public final void onClick(View view) {
        this.val$window.dismiss();
        if(this.this$0.cityList.size() <= 0) {
            ToastUtils.show("请选择城市");
        } else if(this.this$0.selectedCity >= 0) {
            this.this$0.addressType = 4;
            // With areas, the city and area are joined with no separator, so city A with area B
            // shows AB. A negative selectedCity skips every update, including addressType.
            if(this.this$0.areaList.size() > 0) {
                TextView addressView = this.this$0.tv_address;
                StringBuilder builder = new StringBuilder();
                builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(this.this$0.selectedCity)).getCity());
                builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.this$0.areaList.get(this.this$0.selectedArea)).getName());
                addressView.setText(builder.toString());
            } else {
                TextView addressView = this.this$0.tv_address;
                StringBuilder builder = new StringBuilder();
                builder.append("");
                builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(this.this$0.selectedCity)).getCity());
                addressView.setText(builder.toString());
            }
            EditDataActivityCSSJ.access$21200(this.this$0);
        }
    }
}

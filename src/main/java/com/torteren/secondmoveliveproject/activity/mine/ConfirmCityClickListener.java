/*
 * Confirms the city and area choice. It always dismisses the popup first. If cityList is non-empty
 * and a city index is set, it sets editType to 4, writes the chosen names into tv_address and
 * calls submitSelection on the activity. With an empty cityList it only shows a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class ConfirmCityClickListener implements View.OnClickListener {
        final EditDataActivity activity;
        final PopupWindow popupWindow;

        ConfirmCityClickListener(EditDataActivity activity, PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.popupWindow.dismiss();
            if (this.activity.cityList.size() > 0) {
                // A negative selectedProvince closes the popup without changing tv_address and
                // without any message.
                if (this.activity.selectedProvince >= 0) {
                    // editType is set before submitSelection is called.
                    this.activity.editType = 4;
                    // city name, followed by the chosen area when the city has areas
                    if (this.activity.areaList.size() > 0) {
                        // The names are joined with no separator, and selectedArea must be a valid
                        // index into areaList; CityClickListener resets it to 0 on every city tap.
                        this.activity.tv_address.setText(((CityJsonBean.DataBean.ListBean.CitiesListBean) this.activity.cityList.get(this.activity.selectedProvince)).getCity() + ((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean) this.activity.areaList.get(this.activity.selectedArea)).getName());
                    } else {
                        // With no areas, only the city name is shown; a null name shows as "null"
                        // because of the "" prefix.
                        this.activity.tv_address.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean) this.activity.cityList.get(this.activity.selectedProvince)).getCity());
                    }
                    this.activity.submitSelection();
                }
            } else {
                ToastUtils.showToast("请选择城市");
            }
        }
    }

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
        final EditDataActivity this$0;
        final PopupWindow val$popupWindow;

        ConfirmCityClickListener(EditDataActivity activity, PopupWindow val$popupWindow) {
            this.this$0 = activity;
            this.val$popupWindow = val$popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.val$popupWindow.dismiss();
            if (this.this$0.cityList.size() > 0) {
                // A negative selectedProvince closes the popup without changing tv_address and
                // without any message.
                if (this.this$0.selectedProvince >= 0) {
                    // editType is set before submitSelection is called.
                    this.this$0.editType = 4;
                    // city name, followed by the chosen area when the city has areas
                    if (this.this$0.areaList.size() > 0) {
                        // The names are joined with no separator, and selectedArea must be a valid
                        // index into areaList; CityClickListener resets it to 0 on every city tap.
                        this.this$0.tv_address.setText(((CityJsonBean.DataBean.ListBean.CitiesListBean) this.this$0.cityList.get(this.this$0.selectedProvince)).getCity() + ((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean) this.this$0.areaList.get(this.this$0.selectedArea)).getName());
                    } else {
                        // With no areas, only the city name is shown; a null name shows as "null"
                        // because of the "" prefix.
                        this.this$0.tv_address.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean) this.this$0.cityList.get(this.this$0.selectedProvince)).getCity());
                    }
                    this.this$0.submitSelection();
                }
            } else {
                ToastUtils.showToast("请选择城市");
            }
        }
    }

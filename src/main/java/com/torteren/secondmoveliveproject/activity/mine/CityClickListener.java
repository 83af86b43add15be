/*
 * Handles a tap on one city row. It stores that row's position as the activity's selectedProvince,
 * resets selectedArea to 0 and refills the shared areaList from that city's areas, then redraws
 * the lists so the highlights and area rows match the new city.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.CityJsonBean;

final class CityClickListener implements View.OnClickListener {
        final CityAdapter this$1;
        final int val$position;

        CityClickListener(CityAdapter adapter, int i) {
            this$1 = adapter;

            this.val$position = i;
        }

        @Override
        public final void onClick(View v) {
            this.this$1.this$0.selectedProvince = this.val$position;
            // choosing another city resets the area selection
            this.this$1.this$0.selectedArea = 0;
            this.this$1.this$0.areaList.clear();
            // selectedProvince must already hold the new position here, because it is the index
            // used to fetch the city whose areas are copied; cityList entries are cast to
            // CitiesListBean.
            this.this$1.this$0.areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean) this.this$1.this$0.cityList.get(this.this$1.this$0.selectedProvince)).getAreaList());
            this.this$1.notifyDataSetChanged();
            this.this$1.this$0.cityAdapter.notifyDataSetChanged();
            this.this$1.this$0.areaAdapter.notifyDataSetChanged();
        }
    }

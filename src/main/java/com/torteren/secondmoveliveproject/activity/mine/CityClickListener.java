/*
 * Handles a tap on one city row. It stores that row's position as the activity's selectedProvince,
 * resets selectedArea to 0 and refills the shared areaList from that city's areas, then redraws
 * the lists so the highlights and area rows match the new city.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.CityJsonBean;

final class CityClickListener implements View.OnClickListener {
        final CityAdapter adapter;
        final int position;

        CityClickListener(CityAdapter adapter, int i) {
            this.adapter = adapter;

            this.position = i;
        }

        @Override
        public final void onClick(View v) {
            this.adapter.activity.selectedProvince = this.position;
            // choosing another city resets the area selection
            this.adapter.activity.selectedArea = 0;
            this.adapter.activity.areaList.clear();
            // selectedProvince must already hold the new position here, because it is the index
            // used to fetch the city whose areas are copied; cityList entries are cast to
            // CitiesListBean.
            this.adapter.activity.areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean) this.adapter.activity.cityList.get(this.adapter.activity.selectedProvince)).getAreaList());
            this.adapter.notifyDataSetChanged();
            this.adapter.activity.cityAdapter.notifyDataSetChanged();
            this.adapter.activity.areaAdapter.notifyDataSetChanged();
        }
    }

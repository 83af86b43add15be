/*
 * Click handler for one city row: it makes that row the selected city, resets the area choice to
 * the first entry, refills areaList with that city's areas, and redraws all three lists so the
 * highlights follow.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.CityJsonBean;

final class EditDataActivityCSSJ$10$1 implements View.OnClickListener {

    final  EditDataActivityCSSJ$10 this$1;

    final int val$position;

    EditDataActivityCSSJ$10$1(EditDataActivityCSSJ$10 adapter, int position) {
        this.this$1 = adapter;
        this.val$position = position;
    }

    @Override
    public final void onClick(View view) {
        this.this$1.this$0.selectedCity = this.val$position;
        this.this$1.this$0.selectedArea = 0;
        this.this$1.this$0.areaList.clear();
        // The areas are copied into the existing areaList object rather than replacing it, so
        // every holder of that list sees the new items.
        this.this$1.this$0.areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$1.this$0.cityList.get(this.this$1.this$0.selectedCity)).getAreaList());
        this.this$1.notifyDataSetChanged();
        this.this$1.this$0.cityAdapter.notifyDataSetChanged();
        this.this$1.this$0.areaAdapter.notifyDataSetChanged();
    }
}

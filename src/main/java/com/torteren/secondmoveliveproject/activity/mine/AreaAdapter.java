/*
 * Binds each area name from the activity's areaList into a row. The row whose index equals
 * selectedArea is colored black and the others main_text9. Every row gets an AreaClickListener
 * with its position, so the highlight follows taps. CityClickListener refills areaList and resets
 * selectedArea to 0, so after a city change the first area is highlighted.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;

import java.util.List;

final class AreaAdapter extends BaseRecyclerAdapter {
    final EditDataActivity activity;

    AreaAdapter(EditDataActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        TextView textView = holder.getTextView(R.id.tv_sf_or_City);
        // Only position 0 shows view_line; other positions hide it.
        if (position == 0)
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        if (this.activity.selectedArea == position) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
        }
        // Items are cast to AreaListBean. A null name is shown as the text "null" because of the
        // "" prefix.
        textView.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean) this.activity.areaList.get(position)).getName());
        textView.setOnClickListener(new AreaClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

/*
 * Adapter for the area column of the address picker. It reads names from the activity's areaList,
 * which the city click handler refills each time a city is chosen. The row equal to selectedArea
 * is drawn in black and the others in a grey text color. Each row gets a listener, bound to its
 * position, that updates selectedArea.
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

final class EditDataActivityCSSJ$11 extends BaseRecyclerAdapter {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$11(EditDataActivityCSSJ activity, Context context, List list) {
        super(context, list);
        this.this$0 = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        TextView textView = holder.getTextView(R.id.tv_sf_or_City);
        if(position == 0) {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }
        // Both colors are set on purpose, because views are recycled and a row that was
        // highlighted before has to go back to grey.
        if(this.this$0.selectedArea == position) {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
        }

        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.this$0.areaList.get(position)).getName());
        textView.setText(builder.toString());
        textView.setOnClickListener(new EditDataActivityCSSJ$11$1(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

/*
 * Adapter for the city column of the address picker. Each row shows the name at its position in
 * the activity's cityList, and gets a click listener that carries that position. A row is drawn in
 * black when it matches selectedCity and in a grey text color otherwise. Clicking changes
 * selectedCity and calls notifyDataSetChanged, which reruns this binding to move the highlight.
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

final class EditDataActivityCSSJ$10 extends BaseRecyclerAdapter {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$10(EditDataActivityCSSJ activity, Context context, List list) {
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
        if(this.this$0.selectedCity == position) {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
        }

        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(position)).getCity());
        textView.setText(builder.toString());
        // A new listener is made on every bind, so the position it holds always matches the row
        // now shown, even after a view is recycled.
        textView.setOnClickListener(new EditDataActivityCSSJ$10$1(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

/*
 * Binds each industry name from the activity's workList into a row. The row whose index equals
 * selectedIndustry is colored black and the others main_text9. Each row gets an
 * IndustryClickListener carrying its position, so a tap switches the industry and reloads jobList.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;

import java.util.List;

final class IndustryAdapter extends BaseRecyclerAdapter {
    final EditDataActivity activity;

    IndustryAdapter(EditDataActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        TextView textView = holder.getTextView(R.id.tv_sf_or_City);
        // Items are cast to EditDataWorkBean.DataBean; a null name shows as "null".
        textView.setText("" + ((EditDataWorkBean.DataBean) this.activity.workList.get(position)).getName());
        // Only position 0 shows view_line; other positions hide it.
        if (position == 0)
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        if (this.activity.selectedIndustry == position) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
        }
        textView.setOnClickListener(new IndustryClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

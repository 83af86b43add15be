/*
 * Adapter for the occupation category column. Each row shows a name from the activity's workList
 * and gets a listener that carries its position. A row is drawn in black when it equals
 * selectedWork and in grey otherwise. The click handler changes the selection and calls
 * notifyDataSetChanged, which reruns this binding to show the new highlight.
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

final class EditDataActivityCSSJ$17 extends BaseRecyclerAdapter {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$17(EditDataActivityCSSJ activity, Context context, List list) {
        super(context, list);
        this.this$0 = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        TextView textView = holder.getTextView(R.id.tv_sf_or_City);
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(((EditDataWorkBean.DataBean)this.this$0.workList.get(position)).getName());
        textView.setText(builder.toString());
        if(position == 0) {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }
        // Both colors are set explicitly, so a recycled row that was highlighted before is reset.
        if(this.this$0.selectedWork == position) {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
        }
        textView.setOnClickListener(new EditDataActivityCSSJ$17$1(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

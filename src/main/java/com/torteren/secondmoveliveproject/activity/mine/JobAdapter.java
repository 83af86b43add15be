/*
 * Binds each job name from the activity's jobList into a row. The row whose index equals
 * selectedJob is colored black and the others main_text9. Each row gets a JobClickListener with
 * its position. IndustryClickListener resets selectedJob to 0 when the industry changes, so the
 * first job is highlighted after a switch.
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

final class JobAdapter extends BaseRecyclerAdapter {
    final EditDataActivity activity;

    JobAdapter(EditDataActivity activity, Context context, List list) {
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
        if (this.activity.selectedJob == position) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
        }
        // Items are cast to ZhiyeListBean, and a null name is rendered as "null".
        textView.setText("" + ((EditDataWorkBean.DataBean.ZhiyeListBean) this.activity.jobList.get(position)).getName());
        textView.setOnClickListener(new JobClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

/*
 * Adapter for the occupation column. It shows names from the activity's zhiyeList, which the
 * category click handler refills and resets to index 0. The row equal to selectedZhiye is drawn in
 * black and the rest in a grey text color. Each row gets a listener that updates selectedZhiye.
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

final class EditDataActivityCSSJ$18 extends BaseRecyclerAdapter {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$18(EditDataActivityCSSJ activity, Context context, List list) {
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
        if(this.this$0.selectedZhiye == position) {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
        }

        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(((EditDataWorkBean.DataBean.ZhiyeListBean)this.this$0.zhiyeList.get(position)).getName());
        textView.setText(builder.toString());
        // A new listener is made on every bind, so the position it holds always matches the row
        // now shown, even after views are recycled.
        textView.setOnClickListener(new EditDataActivityCSSJ$18$1(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

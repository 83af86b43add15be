/*
 * Binds each city name into a row and highlights the row whose index equals the activity's
 * selectedProvince. Rows are colored black when selected and main_text9 otherwise. Each row gets a
 * CityClickListener that carries its position, so a tap changes the selection and triggers a
 * redraw. Row text is read from the activity's cityList, not from the list handed to the
 * constructor.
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

final class CityAdapter extends BaseRecyclerAdapter {
    final EditDataActivity activity;

    CityAdapter(EditDataActivity activity, Context context, List list) {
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
        if (this.activity.selectedProvince == position) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
        }
        // Prepending "" turns a null city name into the text "null" rather than throwing.
        textView.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean) this.activity.cityList.get(position)).getCity());
        textView.setOnClickListener(new CityClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_left_item_layout;
    }
}

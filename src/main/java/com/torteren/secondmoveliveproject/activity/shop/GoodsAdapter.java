/*
 * Shows goods of one category as grid cards: picture, name and price. The list is the screen's
 * own, kept as passed; the screen adds to it and notifies.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {
    /**
     * This is the very list object the screen holds, so rows the screen appends show up once it
     * notifies; being final, it is never swapped for another list.
     */
    private final ArrayList<GoodsinfoBean> list;

    public GoodsAdapter(ArrayList<GoodsinfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        GoodsinfoBean bean = list.get(position);
        // The picture is requested again on every bind, because a recycled holder arrives showing
        // the previous row's card.
        ImageLoader.loadImage(bean.getPic(), holder.ivGoods);
        holder.tvName.setText(bean.getName());
        // The price is joined to the yuan sign as it stands, with no formatting, so a price of
        // 12.5 shows as ¥12.5.
        holder.tvPrice.setText("¥" + bean.getPrice());
    }

    @Override
    public int getItemCount() {
        // This reads the shared list's size at each call, so rows the screen adds count only after
        // it notifies the adapter.
        return list.size();
    }

    static final class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView ivGoods;
        final TextView tvName;
        final TextView tvPrice;

        /**
         * The three card views are looked up once per holder, so each bind only sets content.
         */
        GoodsHolder(View view) {
            super(view);
            ivGoods = view.findViewById(R.id.iv_goods);
            tvName = view.findViewById(R.id.tv_goods_name);
            tvPrice = view.findViewById(R.id.tv_goods_price);
        }
    }
}

/*
 * Lists a user's profile facts ("ID:…", "男·25岁", "学历  本科", …) as one text row each, in the
 * order of the list it is given. The list is kept as passed; a new response builds a new adapter.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoHolder> {
    private final List<String> list;

    public InfoAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
        return new InfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
        holder.tvInfo.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final class InfoHolder extends RecyclerView.ViewHolder {
        final TextView tvInfo;

        InfoHolder(View view) {
            super(view);
            tvInfo = view.findViewById(R.id.tv_info);
        }
    }
}

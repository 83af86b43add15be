/*
 * Lists delivery addresses: receiver, phone, the region names followed by the street address, and
 * a default mark (status 1 = default). The edit, default and delete buttons only report the row's
 * position through onViewClick; the screen does the work. refresh swaps in the list the screen
 * holds now, so positions always index that list.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    private List<AddressinfoBean> list;
    /**
     * Read at tap time; while null, the buttons do nothing.
     */
    public OnViewClick onViewClick;

    public AddressAdapter(List<AddressinfoBean> list) {
        this.list = list;
    }

    /**
     * Keeps the given list itself (not a copy) and redraws every row.
     */
    public void refresh(List<AddressinfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddressHolder holder, int position) {
        AddressinfoBean bean = list.get(position);
        holder.tvReceiver.setText(bean.getReceiver());
        holder.tvMobile.setText(bean.getMobile());
        holder.tvAddress.setText(areaName(bean.getProvince()) + areaName(bean.getCity())
                + areaName(bean.getTown()) + (bean.getAddress() == null ? "" : bean.getAddress()));
        holder.tvDefault.setText(bean.getStatus() == 1 ? "默认地址" : "设为默认");
        holder.tvDefault.setSelected(bean.getStatus() == 1);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onViewClick != null && index != RecyclerView.NO_POSITION) {
                    onViewClick.onEdit(index);
                }
            }
        });
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onViewClick != null && index != RecyclerView.NO_POSITION) {
                    onViewClick.onCheck(index);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onViewClick != null && index != RecyclerView.NO_POSITION) {
                    onViewClick.onDelete(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // A region the bean does not carry adds nothing to the address line.
    private static String areaName(AddressinfoBean.AreaBean area) {
        if (area == null || area.getName() == null) {
            return "";
        }
        return area.getName();
    }

    public interface OnViewClick {
        void onEdit(int position);

        void onCheck(int position);

        void onDelete(int position);
    }

    static final class AddressHolder extends RecyclerView.ViewHolder {
        final TextView tvReceiver;
        final TextView tvMobile;
        final TextView tvAddress;
        final TextView tvDefault;
        final TextView tvEdit;
        final TextView tvDelete;

        AddressHolder(View view) {
            super(view);
            tvReceiver = view.findViewById(R.id.tv_receiver);
            tvMobile = view.findViewById(R.id.tv_mobile);
            tvAddress = view.findViewById(R.id.tv_address_detail);
            tvDefault = view.findViewById(R.id.tv_default);
            tvEdit = view.findViewById(R.id.tv_edit);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}

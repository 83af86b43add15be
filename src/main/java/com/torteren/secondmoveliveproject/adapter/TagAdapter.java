/*
 * Shows a user's photos (the image urls of their profile) in a horizontal strip. Photos are for
 * VIP viewers: while isVip is false each cell stays a grey tile marked "VIP可见" and no image is
 * loaded. The caller sets isVip right after construction, before the strip is drawn.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.PhotoHolder> {
    private final Context context;
    private final ArrayList<String> list;
    /**
     * Whether the viewer may see the photos; read on each bind.
     */
    public boolean isVip;

    public TagAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        if (isVip) {
            holder.tvLock.setVisibility(View.GONE);
            ImageLoader2.loadImage(context, list.get(position), holder.ivPhoto);
        } else {
            // A recycled cell may still hold a loaded photo, so it is cleared first.
            holder.ivPhoto.setImageDrawable(null);
            holder.tvLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvLock;

        PhotoHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvLock = view.findViewById(R.id.tv_lock);
        }
    }
}

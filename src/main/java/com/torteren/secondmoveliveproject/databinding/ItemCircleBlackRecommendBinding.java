/*
 * View binding of the recommended-circle card item_circle_black_recommend, built by
 * CircleRecommendAdapter from the views it looks up.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds no lookup logic, so a missing view never throws here. Each field is whatever view the
 * adapter handed to the public constructor.
 */
public final class ItemCircleBlackRecommendBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView ivCover;
    public final ImageView ivSelect;
    public final TextView tvPay;
    public final TextView tvTitle;

    /**
     * tvPay and tvTitle are both TextViews and are adjacent, so passing them in the wrong order
     * compiles but binds each field to the other's view.
     */
    public ItemCircleBlackRecommendBinding(ConstraintLayout rootView, ShapeableImageView ivCover,
            ImageView ivSelect, TextView tvPay, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivSelect = ivSelect;
        this.tvPay = tvPay;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * View binding of the comment row circle_item_comment, built by CircleCommentAdapter from the views
 * it looks up; rootView is also the row the holder wraps.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCircleCommentBinding {
    public final ConstraintLayout rootView;

    public final ImageFilterView ivAvatar;
    public final ImageFilterView ivImage;
    public final ImageView ivLike;
    public final TextView tvContent;
    public final TextView tvNick;
    public final TextView tvTime;

    public ItemCircleCommentBinding(ConstraintLayout rootView, ImageFilterView ivAvatar,
            ImageFilterView ivImage, ImageView ivLike, TextView tvContent, TextView tvNick,
            TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.ivLike = ivLike;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

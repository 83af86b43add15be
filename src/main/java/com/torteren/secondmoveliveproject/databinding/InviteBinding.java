/*
 * View binding of activity_new_invite, built by InviteActivity from the views it looks up, in the
 * order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Groups the views of activity_new_invite without looking any up itself. There is no bind or
 * inflate here, so whatever constructs it decides which view lands in which field.
 */
public final class InviteBinding {
    /**
     * A ConstraintLayout root, unlike the LinearLayout roots of most bindings here; getRoot
     * returns this type.
     */
    public final ConstraintLayout rootView;

    public final EditText etSearch;
    public final ImageView ivBack;
    public final ImageView ivBg;
    public final ImageView ivBtn;
    public final ImageView ivRule;
    public final LinearLayout llCoin;
    public final RelativeLayout llRoot;
    public final RelativeLayout rlBinding;
    public final RelativeLayout rlLeft;
    public final RelativeLayout rlRight;
    public final RecyclerView rvUser;
    public final SmartRefreshLayout srView;
    public final TextView tvCoin;
    public final TextView tvCoinCount;
    public final TextView tvCoinTitle;
    public final TextView tvNowCoin;
    public final TextView tvNowCoinCount;
    public final TextView tvNowCoinTitle;
    public final TextView tvRecord;
    public final TextView tvSearch;
    public final View vLeft;
    public final View vRight;

    /**
     * Twenty-three positional arguments, many sharing a type: four ImageViews, four
     * RelativeLayouts, eight TextViews and two Views. Swapping, say, tvCoinCount and
     * tvNowCoinCount, or vLeft and vRight, still compiles but binds each field to the other's
     * view. Nothing here checks for null.
     */
    public InviteBinding(ConstraintLayout rootView, EditText etSearch, ImageView ivBack,
            ImageView ivBg, ImageView ivBtn, ImageView ivRule, LinearLayout llCoin,
            RelativeLayout llRoot, RelativeLayout rlBinding, RelativeLayout rlLeft,
            RelativeLayout rlRight, RecyclerView rvUser, SmartRefreshLayout srView, TextView tvCoin,
            TextView tvCoinCount, TextView tvCoinTitle, TextView tvNowCoin, TextView tvNowCoinCount,
            TextView tvNowCoinTitle, TextView tvRecord, TextView tvSearch, View vLeft,
            View vRight) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivBtn = ivBtn;
        this.ivRule = ivRule;
        this.llCoin = llCoin;
        this.llRoot = llRoot;
        this.rlBinding = rlBinding;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.rvUser = rvUser;
        this.srView = srView;
        this.tvCoin = tvCoin;
        this.tvCoinCount = tvCoinCount;
        this.tvCoinTitle = tvCoinTitle;
        this.tvNowCoin = tvNowCoin;
        this.tvNowCoinCount = tvNowCoinCount;
        this.tvNowCoinTitle = tvNowCoinTitle;
        this.tvRecord = tvRecord;
        this.tvSearch = tvSearch;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

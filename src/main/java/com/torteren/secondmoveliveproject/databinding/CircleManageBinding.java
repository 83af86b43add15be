/*
 * View binding of activity_circle_manage, built by CircleManageActivity from the views it looks up,
 * in the order it passes them. rootLayout is the title bar ll_root under the name the activity
 * hands to initRootLayout.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds references to the circle manage page's views: the back image, the switch images, one row
 * per setting, the join-model label and one plain View per row. It has no inflate or bind; the
 * activity finds each view and passes it in, and getRootLayout exposes the title bar under a
 * second name.
 */
public final class CircleManageBinding {
    public final LinearLayout rootView;

    public final ImageView ivBack;
    public final ImageView ivOnline;
    public final ImageView ivShareDynamic;
    public final ImageView ivShow;
    public final ImageView ivSignIn;
    public final LinearLayout llGuard;
    public final LinearLayout llJoinModel;
    public final LinearLayout llNotice;
    public final LinearLayout llOnline;
    public final LinearLayout llPermission;
    /**
     * Also returned by getRootLayout, so both names refer to the same view.
     */
    public final RelativeLayout llRoot;
    public final LinearLayout llShareDynamic;
    public final LinearLayout llShow;
    public final LinearLayout llSignIn;
    public final TextView tvJoinModel;
    public final View vGuard;
    public final View vJoinModel;
    public final View vNotice;
    public final View vOnline;
    public final View vShare;
    public final View vShow;
    public final View vSignIn;

    /**
     * Twenty-three parameters, including nine LinearLayouts and seven plain Views, so a swapped
     * pair of the same type compiles and only shows up as wrong views at runtime; keep the
     * caller's argument order in step with this list.
     */
    public CircleManageBinding(LinearLayout rootView, ImageView ivBack, ImageView ivOnline,
            ImageView ivShareDynamic, ImageView ivShow, ImageView ivSignIn, LinearLayout llGuard,
            LinearLayout llJoinModel, LinearLayout llNotice, LinearLayout llOnline,
            LinearLayout llPermission, RelativeLayout llRoot, LinearLayout llShareDynamic,
            LinearLayout llShow, LinearLayout llSignIn, TextView tvJoinModel, View vGuard,
            View vJoinModel, View vNotice, View vOnline, View vShare, View vShow, View vSignIn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivOnline = ivOnline;
        this.ivShareDynamic = ivShareDynamic;
        this.ivShow = ivShow;
        this.ivSignIn = ivSignIn;
        this.llGuard = llGuard;
        this.llJoinModel = llJoinModel;
        this.llNotice = llNotice;
        this.llOnline = llOnline;
        this.llPermission = llPermission;
        this.llRoot = llRoot;
        this.llShareDynamic = llShareDynamic;
        this.llShow = llShow;
        this.llSignIn = llSignIn;
        this.tvJoinModel = tvJoinModel;
        this.vGuard = vGuard;
        this.vJoinModel = vJoinModel;
        this.vNotice = vNotice;
        this.vOnline = vOnline;
        this.vShare = vShare;
        this.vShow = vShow;
        this.vSignIn = vSignIn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The title bar, the same view as llRoot.
     */
    public RelativeLayout getRootLayout() {
        return llRoot;
    }
}

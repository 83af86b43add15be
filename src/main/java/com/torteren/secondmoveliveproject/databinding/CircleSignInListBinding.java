/*
 * View binding of activity_circle_sign_in_list, built by CircleSignInListActivity from the views it
 * looks up, in the order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Unlike the inflate-based bindings, this class has no bind or inflate. It only groups the views a
 * caller hands to its constructor, so it is only as correct as that caller's lookups.
 */
public final class CircleSignInListBinding {
    public final LinearLayout rootView;

    public final AppBarLayout appBarLayout;
    public final ImageView ivBack;
    public final LinearLayout llIndicator;
    public final RelativeLayout llRoot;
    public final ImageView pointerLeft;
    public final ImageView pointerRight;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvCircleSignIn;
    public final ViewPager vpSignIn;

    /**
     * Arguments are positional. pointerLeft and pointerRight are both ImageView, so passing them
     * swapped compiles and silently gives each field the other's view; the same holds for the two
     * LinearLayouts, rootView and llIndicator.
     */
    public CircleSignInListBinding(LinearLayout rootView, AppBarLayout appBarLayout,
            ImageView ivBack, LinearLayout llIndicator, RelativeLayout llRoot,
            ImageView pointerLeft, ImageView pointerRight, SmartRefreshLayout refreshLayout,
            RecyclerView rvCircleSignIn, ViewPager vpSignIn) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ivBack = ivBack;
        this.llIndicator = llIndicator;
        this.llRoot = llRoot;
        this.pointerLeft = pointerLeft;
        this.pointerRight = pointerRight;
        this.refreshLayout = refreshLayout;
        this.rvCircleSignIn = rvCircleSignIn;
        this.vpSignIn = vpSignIn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

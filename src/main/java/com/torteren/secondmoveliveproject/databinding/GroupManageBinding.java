/*
 * View binding of group_manage, the group management page of GroupManageActivity.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torteren.secondmoveliveproject.R;

/**
 * Holds three child views of group_manage plus the root. The root is private and reached through
 * getRoot.
 */
public final class GroupManageBinding {
    private final LinearLayout rootView;

    public final ImageView ivBack;
    public final LinearLayout llNotice;
    public final RelativeLayout llRoot;

    private GroupManageBinding(LinearLayout rootView, ImageView ivBack, LinearLayout llNotice,
            RelativeLayout llRoot) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llNotice = llNotice;
        this.llRoot = llRoot;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflated root is not attached anywhere, and its layout_ attributes
     * get no parent LayoutParams.
     */
    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_manage, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static GroupManageBinding bind(View rootView) {
        ImageView ivBack = RequiredViews.find(rootView, R.id.iv_back);
        LinearLayout llNotice = RequiredViews.find(rootView, R.id.ll_notice);
        RelativeLayout llRoot = RequiredViews.find(rootView, R.id.ll_root);
        // Lookups precede the cast, so a missing id surfaces before a wrong root type would.
        return new GroupManageBinding((LinearLayout) rootView, ivBack, llNotice, llRoot);
    }
}

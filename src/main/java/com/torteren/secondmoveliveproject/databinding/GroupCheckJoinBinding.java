/*
 * View binding of group_check_join, the join-request list of GroupCheckJoinActivity.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class GroupCheckJoinBinding {
    /**
     * Reachable only through getRoot; the public fields cover the three child views that bind
     * finds.
     */
    private final LinearLayout rootView;

    public final RelativeLayout llRoot;
    public final RecyclerView rvUser;
    public final SmartRefreshLayout srView;

    /**
     * Private; bind is the only caller.
     */
    private GroupCheckJoinBinding(LinearLayout rootView, RelativeLayout llRoot, RecyclerView rvUser,
            SmartRefreshLayout srView) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.rvUser = rvUser;
        this.srView = srView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
     * the view comes back unattached for the caller to place.
     */
    public static GroupCheckJoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_check_join, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static GroupCheckJoinBinding bind(View rootView) {
        RelativeLayout llRoot = RequiredViews.find(rootView, R.id.ll_root);
        RecyclerView rvUser = RequiredViews.find(rootView, R.id.rv_user);
        SmartRefreshLayout srView = RequiredViews.find(rootView, R.id.sr_view);
        // The lookups come first, so a missing id throws before the cast to LinearLayout is tried.
        return new GroupCheckJoinBinding((LinearLayout) rootView, llRoot, rvUser, srView);
    }
}

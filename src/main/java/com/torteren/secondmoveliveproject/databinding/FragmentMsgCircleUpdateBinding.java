/*
 * View binding of fragment_msg_circle_update, built by CircleJoinFragment2. The layout root is the
 * refresh layout itself, so the same view arrives as rootView and as rvRefreshLayout.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMsgCircleUpdateBinding {
    public final SmartRefreshLayout rootView;

    public final RelativeLayout llSearch;
    public final RecyclerView rvJoin;
    public final SmartRefreshLayout rvRefreshLayout;

    public FragmentMsgCircleUpdateBinding(SmartRefreshLayout rootView, RelativeLayout llSearch,
            RecyclerView rvJoin, SmartRefreshLayout rvRefreshLayout) {
        this.rootView = rootView;
        this.llSearch = llSearch;
        this.rvJoin = rvJoin;
        this.rvRefreshLayout = rvRefreshLayout;
    }

    public SmartRefreshLayout getRoot() {
        return rootView;
    }
}

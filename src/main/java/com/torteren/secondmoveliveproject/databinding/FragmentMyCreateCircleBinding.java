/*
 * View binding of fragment_my_create_circle, built by MyCreateCircleFragment.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyCreateCircleBinding {
    public final LinearLayout rootView;

    public final RecyclerView rv;
    public final SmartRefreshLayout rvRefreshLayout;

    /**
     * Public constructor with no lookups: rv and rvRefreshLayout should come from the same tree as
     * rootView, since nothing here checks that they do.
     */
    public FragmentMyCreateCircleBinding(LinearLayout rootView, RecyclerView rv,
            SmartRefreshLayout rvRefreshLayout) {
        this.rootView = rootView;
        this.rv = rv;
        this.rvRefreshLayout = rvRefreshLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

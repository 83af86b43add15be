/*
 * View binding of circle_join, the joined-circles grid of CircleJoinFragment.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CircleJoinBinding {
    private final LinearLayout rootView;

    public final LinearLayout llSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvJoin;

    private CircleJoinBinding(LinearLayout rootView, LinearLayout llSearch,
            SmartRefreshLayout refreshLayout, RecyclerView rvJoin) {
        this.rootView = rootView;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rvJoin = rvJoin;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * container may be null; it only supplies the layout params unless attachToParent is true.
     */
    public static CircleJoinBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_join, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static CircleJoinBinding bind(View rootView) {
        LinearLayout llSearch = RequiredViews.find(rootView, R.id.ll_search);
        SmartRefreshLayout refreshLayout = RequiredViews.find(rootView, R.id.refresh_layout);
        RecyclerView rvJoin = RequiredViews.find(rootView, R.id.rv_join);
        return new CircleJoinBinding((LinearLayout) rootView, llSearch, refreshLayout, rvJoin);
    }
}

/*
 * View binding of circle_recommend, the recommended circles of CircleRecommendFragment.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of one inflated circle_recommend tree. Its fields are final, so a binding stays
 * tied to the tree it was built from, and a re-inflated layout needs a new binding.
 */
public final class CircleRecommendBinding {
    public final LinearLayout rootView;

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvRecommend;
    public final TextView tvJoin;
    public final TextView tvRefresh;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private CircleRecommendBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout,
            RecyclerView rvRecommend, TextView tvJoin, TextView tvRefresh) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.tvJoin = tvJoin;
        this.tvRefresh = tvRefresh;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * container may be null; it only supplies the layout params unless attachToParent is true.
     */
    public static CircleRecommendBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than
        // container; bind then looks up views in that root and casts it.
        View root = inflater.inflate(R.layout.circle_recommend, container, false);
        // A true flag needs a non-null container, since addView is called on it.
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static CircleRecommendBinding bind(View rootView) {
        SmartRefreshLayout refreshLayout = RequiredViews.find(rootView, R.id.refresh_layout);
        RecyclerView rvRecommend = RequiredViews.find(rootView, R.id.rv_recommend);
        TextView tvJoin = RequiredViews.find(rootView, R.id.tv_join);
        TextView tvRefresh = RequiredViews.find(rootView, R.id.tv_refresh);
        // The lookups run before this cast, so a missing id fails before a root of the wrong type
        // would raise ClassCastException.
        return new CircleRecommendBinding((LinearLayout) rootView,
                refreshLayout, rvRecommend, tvJoin, tvRefresh);
    }
}

/*
 * View binding of fragment_article, the dynamics list of ArticleFragment. emptyState is the binding
 * of the included empty state (layout_empty_state).
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentArticleBinding {
    private final LinearLayout rootView;

    public final LayoutEmptyStateBinding emptyState;
    public final ImageView ivRefresh;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    private FragmentArticleBinding(LinearLayout rootView, LayoutEmptyStateBinding emptyState,
            ImageView ivRefresh, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.ivRefresh = ivRefresh;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * container may be null; it only supplies the layout params unless attachToParent is true.
     */
    public static FragmentArticleBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static FragmentArticleBinding bind(View rootView) {
        View emptyStateView = RequiredViews.find(rootView, R.id.empty_state);
        LayoutEmptyStateBinding emptyState = LayoutEmptyStateBinding.bind(emptyStateView);
        ImageView ivRefresh = RequiredViews.find(rootView, R.id.iv_refresh);
        RecyclerView recyclerView = RequiredViews.find(rootView, R.id.recycler_view);
        SmartRefreshLayout refreshLayout = RequiredViews.find(rootView, R.id.refresh_layout);
        return new FragmentArticleBinding((LinearLayout) rootView,
                emptyState, ivRefresh, recyclerView, refreshLayout);
    }
}

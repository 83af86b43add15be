/*
 * View binding of fragment_my_join_circle, the joined-circles list of MyJoinCircleFragment.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyJoinCircleBinding {
    public final LinearLayout rootView;

    public final RecyclerView rv;
    public final SmartRefreshLayout rvRefreshLayout;

    private FragmentMyJoinCircleBinding(LinearLayout rootView, RecyclerView rv,
            SmartRefreshLayout rvRefreshLayout) {
        this.rootView = rootView;
        this.rv = rv;
        this.rvRefreshLayout = rvRefreshLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * container may be null; it only supplies the layout params unless attachToParent is true.
     */
    public static FragmentMyJoinCircleBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_join_circle, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static FragmentMyJoinCircleBinding bind(View rootView) {
        RecyclerView rv = RequiredViews.find(rootView, R.id.rv);
        SmartRefreshLayout rvRefreshLayout = RequiredViews.find(rootView, R.id.rv_refresh_layout);
        return new FragmentMyJoinCircleBinding((LinearLayout) rootView, rv, rvRefreshLayout);
    }
}

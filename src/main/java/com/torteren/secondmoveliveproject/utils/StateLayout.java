/*
 * The empty / error area shown in place of a list. It holds two centred messages made in code:
 * showEmptyView() shows the "no data" one, showErrorView() the "load failed" one, which the user
 * can tap to have the RefreshListener's refreshClick() called. show() is showEmptyView() under the
 * name the article page uses. Before either is called, neither message is shown.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateLayout extends FrameLayout {

    public interface RefreshListener {
        void refreshClick();

        void loginClick();
    }

    private final TextView emptyView;
    private final TextView errorView;
    private RefreshListener refreshListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = addMessage("暂无数据");
        errorView = addMessage("加载失败，点击重试");
        errorView.setOnClickListener(v -> {
            if (refreshListener != null) refreshListener.refreshClick();
        });
    }

    private TextView addMessage(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showEmptyView() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void show() {
        showEmptyView();
    }
}

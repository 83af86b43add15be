/*
 * Stand-in for RefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served
 * in the registry): the pull-to-refresh layout as its listeners see it. SmartRefreshLayout is the
 * one implementation.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh in progress. */
    RefreshLayout finishRefresh();

    /** Ends the load-more in progress. */
    RefreshLayout finishLoadMore();

    /** Allows or forbids pulling up to load more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Starts a refresh as if pulled; false when a refresh or load-more is already running. */
    boolean autoRefresh();
}

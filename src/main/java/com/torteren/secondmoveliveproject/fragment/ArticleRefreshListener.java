/*
 * Pull-to-refresh of ArticleFragment's list. The fragment's page and request method are private;
 * setUserVisibleHint(true) is its public path that sets the page back to 1 and requests the list
 * again, and the list observer then ends the refresh.
 */
package com.torteren.secondmoveliveproject.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class ArticleRefreshListener implements OnRefreshListener {
    final ArticleFragment fragment;

    ArticleRefreshListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.setUserVisibleHint(true);
    }
}

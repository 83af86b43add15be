/*
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener as the app's shrunk code names it
 * (com.scwang.smartrefresh.layout.d.b_2): the load-more listener given to SmartRefreshLayout.a(..),
 * receiving the layout under its shrunk type a.i.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    void onLoadMore(i refreshLayout);
}

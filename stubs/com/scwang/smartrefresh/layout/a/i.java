/*
 * Stand-in for the type SmartRefreshLayout 1.x's RefreshLayout as the app's shrunk code names it
 * (com.scwang.smartrefresh.layout.a.i): the same layout, handed to d.b_2 load-more listeners.
 */
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface i extends RefreshLayout {
}

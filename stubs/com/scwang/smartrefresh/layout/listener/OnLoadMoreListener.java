/*
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served by a registry under this
 * package).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

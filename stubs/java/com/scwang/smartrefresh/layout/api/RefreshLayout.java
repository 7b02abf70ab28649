// Stand-in for SmartRefreshLayout's RefreshLayout (stubs/): the layout handed to refresh/load-more listeners, which they finish.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);
}

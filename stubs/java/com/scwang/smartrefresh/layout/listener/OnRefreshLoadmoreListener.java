// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (stubs/): both refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

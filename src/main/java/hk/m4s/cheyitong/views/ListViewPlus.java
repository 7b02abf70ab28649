/*
 * Wraps VListView under other method names. Each method forwards one call: setListViewPlusListener
 * goes to setXListViewListener, setRefreshEnable to setPullRefreshEnable, and setLoadEnable to
 * setPullLoadEnable.
 */
package hk.m4s.cheyitong.views;

import android.content.Context;
import android.util.AttributeSet;

import hk.m4s.cheyitong.views.listview.VListView;

/**
 * 下拉刷新、加载更多的 ListView（与 VListView 同一套实现，接口名不同）。
 * 加载完成后调用 setLoadEnable 即结束"正在加载"状态。
 */
public class ListViewPlus extends VListView {

    public ListViewPlus(Context context) {
        super(context);
    }

    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewPlusListener(ListViewPlusListener listener) {
        setXListViewListener(listener);
    }

    public void setRefreshEnable(boolean enable) {
        setPullRefreshEnable(enable);
    }

    public void setLoadEnable(boolean enable) {
        setPullLoadEnable(enable);
    }

    /**
     * Declares no methods of its own, so implementers still provide onRefresh and onLoadMore.
     */
    public interface ListViewPlusListener extends VListView.IXListViewListener {
    }
}

/*
 * Implements pull-to-refresh in onTouchEvent by changing the header row's height. Load-more fires
 * from a footer tap, from releasing an upward drag with the last row visible, or when scrolling
 * stops at the last row. The refreshing and loading flags block overlapping requests until the
 * caller ends them with stopRefresh, stopLoadMore or setPullLoadEnable. Without a listener,
 * neither refresh nor load-more starts.
 */
package hk.m4s.cheyitong.views.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 第 0 行固定是下拉刷新的头部（不下拉时高度为 0），所以数据行的 position 要减 1；
 * 末尾是"加载更多"的尾部，滑到底部松手或点击它时回调 onLoadMore。
 */
public class VListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView headerView;
    private final FrameLayout footerView;
    private final TextView footerText;
    /**
     * 60dp in pixels; at density 2 it is 120px, making the footer's minimum height 90px.
     */
    private final int triggerHeight;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true, pullLoadEnable = true;
    private boolean refreshing, loading, footerAdded, pulling;
    private String refreshTime;
    private float lastY = -1, moved;

    public VListView(Context context) {
        this(context, null);
    }

    public VListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.GRAY);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Zero height hides the header until a pull grows it, and it is added unselectable.
        addHeaderView(headerView, null, false);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        footerText.setMinHeight(triggerHeight * 3 / 4);
        footerView = new FrameLayout(context);
        footerView.addView(footerText);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // footerAdded makes showFooterView and removeFooterView safe to call repeatedly.
        showFooterView();
        setPullLoadEnable(true);
        // The list listens to its own scroll state; a later setOnScrollListener call would replace
        // this and end the idle-at-bottom trigger.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Also clears an in-progress load, so a caller finishing a page can end the loading state
        // with this call alone.
        loading = false;
        footerText.setText("加载更多");
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // When loading is disabled the footer text is hidden, so its label is left alone.
        if (pullLoadEnable) {
            footerText.setText("加载更多");
        }
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    /**
     * 去掉"加载更多"尾部（已到最后一页）。
     */
    public void removeFooterView() {
        if (footerAdded) {
            removeFooterView(footerView);
            footerAdded = false;
        }
    }

    public void showFooterView() {
        if (!footerAdded) {
            addFooterView(footerView, null, false);
            footerAdded = true;
        }
    }

    private void startLoadMore() {
        // One gate for every trigger: loading must be enabled and the footer attached, with no
        // load or refresh running and a listener set.
        if (pullLoadEnable && footerAdded && !loading && !refreshing && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // Clamps at zero so an upward drag during a pull cannot produce a negative height.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void updateHeaderText(String state) {
        headerView.setText(refreshTime == null ? state : state + "\n最后更新：" + refreshTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                moved = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 means no DOWN was seen for this gesture, so the first MOVE seeds the position
                // and counts as a zero step.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Screen coordinates stay unaffected by the list content moving as the header
                // grows.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                moved += dy;
                int height = headerView.getLayoutParams().height;
                // A pull starts only when a downward move happens with row 0 (the header) visible,
                // and it continues in either direction once started.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (pulling || dy > 0)) {
                    if (!pulling) {
                        // 下拉开始：取消列表自身的点按/长按
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Drag resistance: 90px of finger travel adds 50px. With a 120px trigger,
                    // about 216px of travel passes the threshold (truncation per move makes it
                    // slightly more).
                    setHeaderHeight(height + (int) (dy / 1.8f));
                    updateHeaderText(headerView.getLayoutParams().height > triggerHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list scrolled to the header while its height changes.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulling) {
                    pulling = false;
                    // Past the threshold the header stays at triggerHeight until stopRefresh;
                    // below it, or with no listener, it collapses.
                    if (headerView.getLayoutParams().height > triggerHeight && listener != null) {
                        refreshing = true;
                        setHeaderHeight(triggerHeight);
                        updateHeaderText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                // moved below zero means a net upward drag; with the last row (the footer when
                // attached) visible, this requests the next page.
                if (moved < 0 && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count check skips lists that hold only the header and footer, for example a count of
        // 2 with no data, so an empty list does not load.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

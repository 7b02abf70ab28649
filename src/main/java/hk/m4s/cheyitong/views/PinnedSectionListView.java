/*
 * Redraws a pinned section header on every dispatchDraw. It searches upward from the first visible
 * adapter row for the nearest pinned row and builds that row's view, caching it by pinnedPosition.
 * It then paints the view at the top, shifted up when the next pinned row is closer than the
 * view's height. Only adapters that implement PinnedSectionListAdapter get pinning. A
 * DataSetObserver clears the cache so changed data is rebuilt.
 */
package hk.m4s.cheyitong.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 分组标题吸顶的列表：当前分组的标题行固定画在列表顶部，下一个标题到达时把它顶上去。
 */
public class PinnedSectionListView extends ListViewPlus {
    private PinnedSectionListAdapter pinnedAdapter;
    private View pinnedView;
    private int pinnedPosition = -1;
    /**
     * Setting the position to -1 forces the next draw to build a fresh view, because the data at
     * the cached position may have changed.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from resetting the cache of the new one.
        if (pinnedAdapter != null) {
            pinnedAdapter.unregisterDataSetObserver(observer);
        }
        pinnedAdapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        if (pinnedAdapter != null) {
            pinnedAdapter.registerDataSetObserver(observer);
        }
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinned(int position) {
        return pinnedAdapter.isItemViewTypePinned(pinnedAdapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedAdapter == null || getChildCount() == 0) {
            return;
        }
        // pinnedAdapter is the caller's raw adapter, so list positions must drop the header rows;
        // for example, VListView's refresh header turns list position 5 into adapter position 4.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int count = pinnedAdapter.getCount();
        if (first < 0 || first >= count) {
            return;
        }
        int section = first;
        // Walks upward to the section this row belongs to; with no pinned row above it, nothing is
        // pinned.
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // A null convertView gives a view not shared with the list's recycler; it is measured
            // at the exact content width and its natural height.
            pinnedView = pinnedAdapter.getView(section, null, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        int offset = 0;
        // Child i sits at adapter position first + i, so the loop finds the next visible pinned
        // row. Example: pinned height 40 with the next header's top at 25 gives an offset of -15,
        // pushing the pinned view 15px up.
        for (int i = 1; i < getChildCount() && first + i < count; i++) {
            if (isPinned(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedView.getHeight()) {
                    offset = top - pinnedView.getHeight();
                }
                break;
            }
        }
        // Saving and restoring keeps the translation from affecting anything drawn after the
        // pinned view.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}

/*
 * Custom view that draws adapter texts in rows around a centre row holding the current index.
 * Dragging converts vertical distance into a new index, and a short tap selects the row under the
 * finger. Both paths clamp to the adapter range and go through setCurrentItem. setCurrentItem
 * ignores invalid or unchanged indices and otherwise redraws and notifies every listener.
 */
package framework.common.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import framework.common.kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 竖直滚轮：中间一行是当前项，上下拖动切换，当前项变化时通知监听。
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Number of rows the measured height is sized for; also sets how many rows onDraw tries to
     * paint around the centre.
     */
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    /**
     * downY and downItem record where a drag began, so each move is measured from the start and
     * not accumulated.
     */
    private int downItem;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Changing the adapter does not reset currentItem, so after switching to a shorter array
        // the old index can stay beyond the new count until a valid index is set.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Iterating over a copy lets a listener add listeners during the callback without breaking
        // this loop.
        for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private float itemHeight() {
        // Before layout, getHeight is 0, so row height falls back to twice the text size to keep
        // touch maths from dividing by zero.
        return getHeight() > 0 ? (float) getHeight() / visibleItems : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is twice the text height. Example: 16sp at scaledDensity 3 is 48 px, giving 96
        // px rows; five rows make 480 px, which resolveSize may shrink to fit the parent.
        int height = (int) (paint.getTextSize() * 2 * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        // The two lines bracket the centre row, one half row above and one half row below the
        // vertical middle.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (adapter == null) {
            return;
        }
        // ascent is negative, so this is the offset from the baseline to the text's visual middle.
        // Subtracting it centres each string on its row's y.
        float baseline = (paint.descent() + paint.ascent()) / 2;
        // The loop runs from -visibleItems/2 to +visibleItems/2. Example: 5 gives -2..2, so five
        // rows are painted; 4 also gives -2..2, so five rows are painted.
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, centerY + i * h - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up increases the index. Example: a 96 px row with a 200 px upward drag
                // gives round(2.08)=2, so the index is downItem+2.
                int index = downItem + Math.round((downY - event.getY()) / itemHeight());
                setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, index)));
                break;
            case MotionEvent.ACTION_UP:
                // A release less than half a row from the press counts as a tap rather than a
                // drag.
                if (Math.abs(downY - event.getY()) < itemHeight() / 2) {
                    // 点上下的行直接选中该行
                    int tapped = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, tapped)));
                    performClick();
                }
                break;
        }
        // Once an adapter is set, the view consumes every touch event, including moves and ups it
        // does not act on.
        return true;
    }
}

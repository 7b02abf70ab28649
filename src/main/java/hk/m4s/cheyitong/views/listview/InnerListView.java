/*
 * Measures the list with an effectively unbounded AT_MOST height, so all rows are laid out and the
 * list reports its full content height instead of scrolling itself.
 */
package hk.m4s.cheyitong.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按内容撑开全部高度的 ListView，用于 ScrollView/ListView 内部。
 */
public class InnerListView extends ListView {

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted so it fits the measure spec's size bits, because the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

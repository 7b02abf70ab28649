/*
 * Supplies WheelView with an item count and display text from an array. A null array counts as
 * empty, a null element shows as empty text, and the context argument is not stored. An index
 * outside the array throws from getItemText.
 */
package framework.common.kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * 用数组给 WheelView 提供各项文字
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}

/*
 * Wraps one action title, taken either from a string resource id or given directly as text.
 */
package hk.m4s.cheyitong.model;

import android.content.Context;

/**
 * 操作项
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(Context context, int titleId) {
        mTitle = context.getResources().getText(titleId);
    }

    public ActionItem(Context context, CharSequence title) {
        mTitle = title;
    }
}

package hk.m4s.cheyitong.utils;

import android.app.Activity;

/**
 * 与 StatusBarCompat 相同。
 */
public class StatusBarCompats {

    public static void compat(Activity activity, int statusColor) {
        StatusBarCompat.compat(activity, statusColor);
    }
}

package hk.m4s.cheyitong.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomerAlertDialog {

    /**
     * 列表对话框，which 为所选项的下标。
     */
    public static void showAlertDialog(Context context, boolean cancelable, String title, String[] items,
                                       DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * 确认对话框。
     */
    public static void showAlertDialog(Context context, String title, String message, String positive, String negative,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }
}

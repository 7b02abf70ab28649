/*
 * Builds a payment-method chooser as a bottom sheet entirely in code. The constructor makes a
 * white vertical sheet, adds a grey title row and four tappable rows that all share the caller's
 * listener, so the listener tells the choices apart by view id. showAtBottom then attaches the
 * sheet to the dialog window. The helpers are static and take the dialog or parent as an argument,
 * so other dialogs can build sheets the same way.
 */
package hk.m4s.cheyitong.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

/**
 * 从底部弹出的支付方式选择框；点击的按钮（btn_wx、btn_zf、btn_bank、btn_cancel）交给调用方的监听处理。
 */
public class BottomtoTopDialog extends Dialog {

    public BottomtoTopDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        LinearLayout sheet = newSheet(context);
        // The title row has no id and no listener, so it cannot be tapped; the returned TextView
        // lets grey replace addRow's default colour.
        addRow(sheet, View.NO_ID, "选择支付方式", null).setTextColor(Color.GRAY);
        addRow(sheet, R.id.btn_wx, "微信支付", onClickListener);
        addRow(sheet, R.id.btn_zf, "支付宝支付", onClickListener);
        addRow(sheet, R.id.btn_bank, "银联支付", onClickListener);
        addRow(sheet, R.id.btn_cancel, "取消", onClickListener);
        showAtBottom(this, sheet);
    }

    static LinearLayout newSheet(Context context) {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        return sheet;
    }

    /**
     * 添加一行居中文字；listener 不为空时可点击。
     */
    static TextView addRow(LinearLayout parent, int id, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(parent.getContext());
        // This converts 15dp to pixels, truncated by the cast: a density of 1.5 gives 22.5, so 22
        // px on every side.
        int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setText(text);
        // The listener reads this id back from the tapped view, which is how it tells the choices
        // apart.
        row.setId(id);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * 添加标题行，右侧为关闭按钮（R.id.close，交给 listener）。
     */
    static void addHeader(LinearLayout parent, String title, View.OnClickListener listener) {
        LinearLayout header = new LinearLayout(parent.getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(header);
        // Width 0 with weight 1 makes the title take all the width left over, which pushes the
        // close button to the right edge. These params replace the MATCH_PARENT ones that addRow
        // set.
        addRow(header, View.NO_ID, title, null).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addRow(header, R.id.close, "✕", listener).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 内容铺满宽度，贴在窗口底部，从底部滑入。
     */
    static void showAtBottom(Dialog dialog, View content) {
        // Android throws if a window feature is requested after content has been set, so this call
        // must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // A transparent background drops the default dialog frame, so the white sheet itself
        // reaches the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This borrows the platform's input-method animation, which slides the window in from the
        // bottom.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        dialog.setCanceledOnTouchOutside(true);
    }
}

/*
 * Builds a dialog entirely in code, either a centred alert or a bottom action sheet, from an
 * optional title, message, extra views and button labels. The constructor lays out all views and
 * creates the Dialog. addExtView, setCancelable and setMarginBottom can then adjust it in chained
 * calls before show. Positions index the destructive labels followed by the other labels, and
 * cancel reports -1. Every button dismisses the dialog before it reports its position to the
 * listener.
 */
package framework.common.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提示框 / 底部菜单：标题、内容、扩展视图和按钮。按钮序号先 destructive 后 others，
 * 从 0 开始；取消为 -1。点按钮后关闭并回调 OnItemClickListener。
 */
public class AlertView {
    /**
     * ActionSheet pins the window to the bottom at full width. Alert uses a fixed 280dp width and
     * may lay out up to two buttons side by side.
     */
    public enum Style {
        ActionSheet, Alert
    }

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;
    private final LinearLayout root;
    /**
     * Empty vertical container placed between the message and the buttons; addExtView fills it
     * later.
     */
    private final LinearLayout extContainer;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        // Destructive labels go first so that positions 0 to destructiveCount-1 are destructive
        // and later positions are the others. Example: destructive {"Delete"} and others {"Edit"}
        // give Delete 0 and Edit 1.
        List<String> items = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
            destructiveCount = destructive.length;
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout box = panel();
        root.addView(box);
        if (title != null) {
            TextView tv = text(title, 17, Color.parseColor("#333333"));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tv);
        }
        if (msg != null) {
            box.addView(text(msg, 14, Color.parseColor("#666666")));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        box.addView(extContainer);

        // The divider above the buttons is skipped only for an action sheet with no title and no
        // message, so a bare sheet starts directly with its buttons.
        if (style == Style.Alert || title != null || msg != null) {
            box.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Side-by-side layout applies only to alerts with at most two buttons in total. Example:
        // cancel plus one other gives 1+1=2, so the buttons form a row. Cancel plus two others
        // gives 3, so they stack vertically.
        boolean row = style == Style.Alert && items.size() + (cancel == null ? 0 : 1) <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.addView(buttons);
        // In a row, cancel is added before the items so that it sits on the left.
        if (row && cancel != null) {
            addButton(buttons, cancel, -1, Color.parseColor("#333333"), true);
        }
        for (int i = 0; i < items.size(); i++) {
            // Destructive items use the red colour and all other items use the blue colour; cancel
            // uses dark grey.
            addButton(buttons, items.get(i), i, Color.parseColor(i < destructiveCount ? "#FF3B30" : "#007AFF"), row);
        }
        // Stacked cancel always goes last. An action sheet puts it in its own rounded panel below
        // the main one. An alert keeps it in the same button list.
        if (!row && cancel != null) {
            if (style == Style.ActionSheet) {
                // 底部菜单的取消单独一块
                buttons = panel();
                ((LinearLayout.LayoutParams) buttons.getLayoutParams()).topMargin = dp(8);
                root.addView(buttons);
            }
            addButton(buttons, cancel, -1, Color.parseColor("#333333"), false);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // By default only a button closes the dialog; setCancelable can enable the back key and
        // outside touches.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded white panels show their corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (style == Style.ActionSheet) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 在内容下面加一个自定义视图（如输入框）
     */
    public AlertView addExtView(ViewGroup extView) {
        // Extra views stack in call order under the message and above the buttons.
        extContainer.addView(extView);
        return this;
    }

    /**
     * 可取消时点返回键或框外会关闭
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    /**
     * 底部留出 marginBottom 像素（弹出键盘时把框往上推）
     */
    public AlertView setMarginBottom(int marginBottom) {
        // Only the bottom padding changes, so repeated calls replace the value instead of adding
        // to it.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), marginBottom);
        return this;
    }

    public void show() {
        // The guard makes repeated show calls harmless while the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private LinearLayout panel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        panel.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(10), 0, dp(10), 0);
        panel.setLayoutParams(lp);
        return panel;
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding to the nearest whole pixel. Example: density 2.75 and
        // 10dp give 27.5+0.5=28.0, so the result is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private View line() {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        return line;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean row) {
        // A separator goes before every button except the first one in its parent. In a row it is
        // a 1px vertical line; in a stack it is a 1px horizontal line.
        if (parent.getChildCount() > 0) {
            parent.addView(line(), row ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView button = text(label, 16, color);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed, so it
                // may open another dialog without overlap.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        // In a row each button gets weight 1 and zero width, so the buttons share the width
        // equally.
        parent.addView(button, row ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

// Stand-in for the date picker module's DatePickerDialog (stubs/): a dialog around android's DatePicker with 确定/取消, built by a Builder.
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {
    public interface OnDateSelectedListener {
        /** {year, month 1-12, day}. */
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear = -1, selectMonth = -1, selectDay = -1;
        private int maxYear = -1, maxMonth = -1, maxDay = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The selection is given one below the date: year - 1, month (1-12) - 1, day - 1. */
        public Builder setSelectYear(int year) {
            selectYear = year + 1;
            return this;
        }

        public Builder setSelectMonth(int month) {
            selectMonth = month + 1;
            return this;
        }

        public Builder setSelectDay(int day) {
            selectDay = day + 1;
            return this;
        }

        /** Latest date that can be picked: year, month 1-12, day. */
        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            final boolean[] picked = {false};
            final DatePicker picker = new DatePicker(context);
            Calendar now = Calendar.getInstance();
            if (maxYear > 0) {
                Calendar max = Calendar.getInstance();
                max.set(maxYear, maxMonth > 0 ? maxMonth - 1 : Calendar.DECEMBER, maxDay > 0 ? maxDay : 31, 23, 59, 59);
                picker.setMaxDate(max.getTimeInMillis());
            }
            picker.updateDate(selectYear > 0 ? selectYear : now.get(Calendar.YEAR),
                    selectMonth > 0 ? selectMonth - 1 : now.get(Calendar.MONTH),
                    selectDay > 0 ? selectDay : now.get(Calendar.DAY_OF_MONTH));
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(picker);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText("取消");
            Button ok = new Button(context);
            ok.setText("确定");
            buttons.addView(cancel);
            buttons.addView(ok);
            root.addView(buttons);
            dialog.setContentView(root);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked[0] = true;
                    if (listener != null) {
                        listener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                    }
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (!picked[0] && listener != null) {
                        listener.onCancel();
                    }
                }
            });
            return dialog;
        }
    }
}

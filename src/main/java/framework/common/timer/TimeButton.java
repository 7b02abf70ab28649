/*
 * Button that intercepts its own clicks. It stores the caller's listener, runs it, then records an
 * end time for the current phone number in a static map and starts a refresh. update reads that
 * map, so a countdown survives the view being recreated for as long as the process lives. While
 * the countdown runs, the button is disabled and shows the remaining seconds rounded up.
 */
package framework.common.timer;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码的倒计时按钮：点击后先执行调用方的点击事件，再按手机号开始倒计时，
 * 倒计时期间不可点；倒计时记在静态表里，重新进入页面（onCreate）后继续。
 */
public class TimeButton extends Button implements View.OnClickListener {
    /** 手机号 -> 倒计时结束时刻（elapsedRealtime） */
    private static final Map<String, Long> END_TIMES = new HashMap<>();
    /**
     * Countdown length in milliseconds; setLenght changes it for later clicks only.
     */
    private long length = 60 * 1000;
    private String textBefore = "获取验证码";
    private String textAfter = "秒后重新获取";
    private String phoneNumber;
    private OnClickListener listener;
    private boolean counting;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public TimeButton(Context context) {
        super(context);
        // Registering through super lets the override below keep the caller's listener without
        // replacing this one.
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The caller's listener is only stored here; onClick runs it before starting the
        // countdown.
        listener = l;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // The end time uses elapsedRealtime, so changes to the wall clock do not shift it. A null
        // phoneNumber is a valid HashMap key.
        END_TIMES.put(phoneNumber, SystemClock.elapsedRealtime() + length);
        update();
    }

    /**
     * 恢复还没结束的倒计时
     */
    public void onCreate(Bundle savedInstanceState) {
        update();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        update();
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (!counting) {
            setText(textBefore);
        }
        return this;
    }

    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    private void update() {
        // Removing any pending tick first keeps at most one tick queued, even when update is
        // called from several places.
        removeCallbacks(tick);
        Long end = END_TIMES.get(phoneNumber);
        long left = end == null ? 0 : end - SystemClock.elapsedRealtime();
        if (left > 0) {
            counting = true;
            setEnabled(false);
            // Remaining time is rounded up to whole seconds. Example: 59001 ms gives
            // (59001+999)/1000=60.
            setText((left + 999) / 1000 + textAfter);
            // The delay is capped at the remaining time, so the final tick lands right at the end
            // instead of up to a second late.
            postDelayed(tick, Math.min(left, 1000));
        } else if (counting || end != null) {
            END_TIMES.remove(phoneNumber);
            counting = false;
            setText(textBefore);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending ticks once the view leaves the window. The end time stays in the map, so a
        // later update can resume the countdown.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

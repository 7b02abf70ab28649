/*
 * The two constructors only delegate to TextView. The one change is isFocused returning true
 * whatever the real focus state, so the text never has to hold focus.
 */
package hk.m4s.cheyitong.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为获得焦点的 TextView，使跑马灯(marquee)不因失去焦点而停止。
 */
public class FTextView extends TextView {

    public FTextView(Context context) {
        super(context);
    }

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

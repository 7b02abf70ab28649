/*
 * A plain EditText subclass with no added behaviour; both constructors only delegate, so it can be
 * built in code or inflated from XML.
 */
package hk.m4s.cheyitong.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 列表行内使用的输入框。
 */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

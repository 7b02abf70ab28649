// Stand-in for the PasswordInputEdt module (stubs/): an EditText drawn as 6 digit boxes with dots; reports the password once all 6 are typed.
package lsp.com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {
    public interface onInputOverListener {
        void onInputOver(String text);
    }

    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int rectNormalColor = Color.GRAY;
    private int rectChooseColor = Color.BLACK;
    private onInputOverListener listener;

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setRectNormalColor(int color) {
        rectNormalColor = color;
        invalidate();
    }

    public void setRectChooseColor(int color) {
        rectChooseColor = color;
        invalidate();
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }

    /** Six boxes side by side; typed digits show as dots, the next box in the choose colour. */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LENGTH;
        float top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        int typed = getText().length();
        paint.setStrokeWidth(density);
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * w;
            box.set(left + density, top + density, left + w - density, bottom - density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(i == typed ? rectChooseColor : rectNormalColor);
            canvas.drawRect(box, paint);
            if (i < typed) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getCurrentTextColor());
                canvas.drawCircle(box.centerX(), box.centerY(), Math.min(w, bottom - top) / 8, paint);
            }
        }
    }
}

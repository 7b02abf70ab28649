/*
 * FrameLayout subclass that offers only the code and XML constructors and adds no behaviour beyond
 * its parent's.
 */
package framework.common.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加载状态容器（调用方只声明字段，未设置状态）
 */
public class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Claims the touch stream for the map from the start of a gesture to its end, so a vertically
 * scrolling parent cannot steal drags meant for panning.
 */
package hk.m4s.cheyitong.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

/**
 * 放在 ScrollView 中的地图：手指按在地图上时不让父容器拦截滑动。
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Passes true on DOWN and MOVE and false on UP or CANCEL, so the parent may intercept
        // again once the finger lifts.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}

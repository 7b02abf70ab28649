/*
 * Flips the parent around the Y axis in two 250ms halves. The first turns it from 0 to 90 degrees;
 * when that ends, the two children swap visibility and a second animation turns the parent from
 * -90 back to 0. The Builder must bind the parent before create, because the constructor
 * dereferences it. Both children must be bound before the first flip ends, because their
 * visibility is set then.
 */
package hk.m4s.cheyitong.views.roted3d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 绕 Y 轴 3D 翻转父布局，转到一半时在正面(positive)与背面(negative)两个子布局间切换。
 */
public class Rotate3D {
    private static final long HALF_DURATION = 250;
    private final ViewGroup parentView, positiveView, negativeView;
    private boolean open;

    private Rotate3D(Builder builder) {
        parentView = builder.parentView;
        positiveView = builder.positiveView;
        negativeView = builder.negativeView;
        // The camera distance scales with screen density so the perspective looks alike across
        // screens; a small distance distorts the view heavily while it rotates.
        parentView.setCameraDistance(10000 * builder.context.getResources().getDisplayMetrics().density);
    }

    /**
     * @return 当前是否显示背面
     */
    public boolean isOpen() {
        return open;
    }

    /**
     * 翻到另一面。
     */
    public void transform() {
        // open flips before any animation runs, so isOpen reports the target face throughout; the
        // end listener reads the field at that moment.
        open = !open;
        ObjectAnimator first = ObjectAnimator.ofFloat(parentView, "rotationY", 0, 90);
        first.setDuration(HALF_DURATION);
        first.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                positiveView.setVisibility(open ? View.GONE : View.VISIBLE);
                negativeView.setVisibility(open ? View.VISIBLE : View.GONE);
                // Starting at -90 means the view is edge-on again, so the swapped child appears
                // without a visible jump; a full flip takes 500ms.
                ObjectAnimator second = ObjectAnimator.ofFloat(parentView, "rotationY", -90, 0);
                second.setDuration(HALF_DURATION);
                second.start();
            }
        });
        first.start();
    }

    public static class Builder {
        private final Context context;
        private ViewGroup parentView, positiveView, negativeView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bindParentView(ViewGroup view) {
            parentView = view;
            return this;
        }

        public Builder bindPositiveView(ViewGroup view) {
            positiveView = view;
            return this;
        }

        public Builder bindNegativeView(ViewGroup view) {
            negativeView = view;
            return this;
        }

        public Rotate3D create() {
            return new Rotate3D(this);
        }
    }
}

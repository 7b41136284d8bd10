/*
 * Drives a view's width from a running ValueAnimator, one frame at a time.
 */
package anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * kind 1 gives a view the animated width (a tab title opening or closing).
 */
public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    /**
     * Must be a View for the cast in onAnimationUpdate.
     */
    public final Object owner;

    public WidthUpdateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            default: {
                View view = (View) this.owner;
                // The animated value must be an Integer, as ValueAnimator.ofInt produces;
                // requestLayout makes the changed width take effect on the next layout pass.
                view.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        }
    }
}

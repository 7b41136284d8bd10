package f6;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * kind 1 gives a view the animated width (a tab title opening or closing).
 */
public final class i_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object owner;

    public i_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            default: {
                View view = (View) this.owner;
                view.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        }
    }
}

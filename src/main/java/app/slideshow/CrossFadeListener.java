/*
 * Drives a cross-fade between two views from a ValueAnimator with a float value used as alpha. The
 * incoming view gets that alpha and its height scales toward fadeInHeight. The outgoing view gets
 * 1 minus alpha and shrinks from fadeOutHeight.
 */
package app.slideshow;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class CrossFadeListener implements ValueAnimator.AnimatorUpdateListener
{
    final public int fadeOutHeight;
    final public int fadeInHeight;
    final public View fadeInView;  // fade in relative view of animation
    final public View fadeOutView; // fade out relative view of animation

    public CrossFadeListener(View fadeInView, View fadeOutView, int fadeOutHeight, int fadeInHeight)
    {
        this.fadeInView = fadeInView;
        this.fadeOutView = fadeOutView;
        this.fadeOutHeight = fadeOutHeight;
        this.fadeInHeight = fadeInHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Requires a float animator; the cast fails for other value types.
        float alpha = (float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params;

        fadeInView.setAlpha(alpha);
        float v = 1f - alpha;
        fadeOutView.setAlpha(v);

        // Heights scale linearly and are truncated: with alpha 0.25, fadeOutHeight 200 and
        // fadeInHeight 100, the outgoing view gets 150 and the incoming one 25.
        int h2 = (int) (v * fadeOutHeight);
        int h1 = (int) (alpha * fadeInHeight);

        params = fadeOutView.getLayoutParams();
        params.height = h2;
        // Changing params.height alone does not relayout the view, so requestLayout is needed for
        // the new height to take effect.
        fadeOutView.requestLayout();

        params = fadeInView.getLayoutParams();
        params.height = h1;
        fadeInView.requestLayout();
    }
}

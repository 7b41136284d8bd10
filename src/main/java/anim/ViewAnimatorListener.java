/*
 * Hides a view when its animation finishes.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * kind 2 hides the view that SlideShowActivity.expandView faded out once the animation ends.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View target;

    /**
     * Only the kind and target are kept; the activity argument is not stored.
     */
    public ViewAnimatorListener(SlideShowActivity activity, int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only a default branch exists, so every kind hides the target.
        switch (this.kind) {
            default:
                this.target.setVisibility(View.GONE);
        }
    }
}

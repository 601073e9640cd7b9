/*
 * Animator listener that remembers whether the current run was cancelled, so the end callback can
 * decide about hiding the view.
 */
package fastscroll.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final View view;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what tells a
        // cancelled ending from a normal one.
        this.cancelled = true;
    }

    // Hides the view only when the animation ran to its end without being cancelled.
    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!this.cancelled) {
            this.view.setVisibility(View.INVISIBLE);
        }
        // Reset here, so the next start of the same animator hides the view again.
        this.cancelled = false;
    }
}

/*
 * Removes a bitmap drawable from a parent view's overlay when the animator it listens to ends; the
 * start, repeat and cancel callbacks do nothing.
 */
package app.callbacks;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

public final class OverlayRemoveListener implements Animator.AnimatorListener {
    public final BitmapDrawable drawable;
    public final ViewGroup parent;

    public OverlayRemoveListener(ViewGroup parent, BitmapDrawable drawable) {
        this.parent = parent;
        this.drawable = drawable;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // This also runs after a cancel, since a cancelled animator still reports its end.
        this.parent.getOverlay().remove(this.drawable);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}

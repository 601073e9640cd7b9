/*
 * Cleans up after an overlay animation: once the animator finishes, the bitmap drawn in the
 * parent's overlay is removed and the bottom navigation bar is made visible again.
 */
package app.callbacks;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class OverlayRemoveAndShowNavListener implements Animator.AnimatorListener {
    public final BottomNavigationView bottomNav;
    public final BitmapDrawable drawable;
    public final ViewGroup parent;

    public OverlayRemoveAndShowNavListener(ViewGroup parent, BitmapDrawable drawable, BottomNavigationView bottomNav) {
        this.parent = parent;
        this.drawable = drawable;
        this.bottomNav = bottomNav;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so this cleanup and the visibility
        // change also run when the animation is cancelled; the empty cancel handler adds nothing.
        this.parent.getOverlay().remove(this.drawable);
        this.bottomNav.setVisibility(View.VISIBLE);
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

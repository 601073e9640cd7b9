/*
 * Inflates show and hide animator sets from resources and targets both at one view. Hiding starts
 * after a one-second delay and ends by making the view INVISIBLE.
 */
package fastscroll.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.AnimatorRes;

public final class ScrollerAnimations {
    public final AnimatorSet hideAnimator;
    public final AnimatorSet showAnimator;
    public final View view;

    public ScrollerAnimations(View view, @AnimatorRes int showAnimatorResId, @AnimatorRes int hideAnimatorResId) {
        this.view = view;
        // The cast requires each resource's root to be an animator set; any other root throws
        // ClassCastException.
        this.hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorResId);
        this.hideAnimator.setStartDelay(1000);
        this.hideAnimator.setTarget(view);
        this.showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorResId);
        this.showAnimator.setTarget(view);
        this.hideAnimator.addListener(new HideOnEndListener(view));
        updatePivot();
    }

    // Pivots the view around its bottom-right corner.
    public final void updatePivot() {
        // If the view has not been measured yet, both sizes are 0, so the pivot sits at the
        // top-left until this is called again.
        this.view.setPivotX(1.0f * ((float) this.view.getMeasuredWidth()));
        this.view.setPivotY(1.0f * ((float) this.view.getMeasuredHeight()));
    }
}

/*
 * Base class that lazily builds, and then reuses, the show and hide animations for a scroller's
 * primary view.
 */
package fastscroll.animation;

import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import app.countrypicker.i_2;

public abstract class FastScrollBase {
    public AnimatorHolder animatorHolder;
    public FastScroller scroller;

    // Lazily creates the show/hide animations for the primary view.
    public final AnimatorHolder getAnimatorHolder() {
        if (this.animatorHolder == null) {
            // Because of the cast, only ScrollableViewHolder instances can call this. primaryView
            // must be set first, since building the animations reads its context.
            View view = ((ScrollableViewHolder) this).primaryView;
            ScrollerAnimations animations = new ScrollerAnimations(view, i_2.fastscroll__default_show, i_2.fastscroll__default_hide);
            this.animatorHolder = new AnimatorHolder(animations);
        }
        return this.animatorHolder;
    }
}

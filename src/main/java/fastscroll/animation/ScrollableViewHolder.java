/*
 * Concrete FastScrollBase that holds two views; primaryView is the one that gets animated.
 */
package fastscroll.animation;

import android.view.View;

public final class ScrollableViewHolder extends FastScrollBase {

    public View primaryView;

    public View secondaryView;
}

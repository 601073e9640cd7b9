/*
 * Smooth scroller that ignores the snap preference and scrolls so that the target view's midpoint
 * lands on the container's midpoint.
 */
package carousel;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearSmoothScroller;

@StabilityInferred(parameters = 1)
public final class CenteringSmoothScroller extends LinearSmoothScroller {
    public static final int $stable = 0;

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Subtracts the view midpoint from the box midpoint, with integer halves; for a box
        // 0..1000 and a view 1200..1400 this gives 500 - 1300 = -800.
        return (((boxEnd - boxStart) / 2) + boxStart) - (((viewEnd - viewStart) / 2) + viewStart);
    }

    public CenteringSmoothScroller(Context context) {
        super(context);
    }
}

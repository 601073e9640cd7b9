/*
 * Pairs a CoordinatorLayout root with a nested CoordinatorLayout and a title TextView, storing the
 * three views it is given; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Both layout parameters are CoordinatorLayouts, so the order matters: only the first becomes
     * what getRoot returns.
     */
    public HeaderBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Keeps a row's icon, title text and inner container, and returns the outer constraint layout from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemIconTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    /**
     * rootView and container share the ConstraintLayout type, so passing them in reverse still
     * compiles but makes getRoot return the inner container.
     */
    public ItemIconTitleBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout container, @NonNull TextView titleText,
                                @NonNull ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

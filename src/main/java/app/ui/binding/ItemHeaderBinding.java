/*
 * Holds a header row's title text, icon and badge plus an inner constraint container; getRoot
 * returns the outer constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * badge and icon are both ImageView, and rootView and container are both ConstraintLayout. The
     * parameter order also differs from the field order, so a swap compiles yet binds the wrong
     * view.
     */
    public ItemHeaderBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout container, @NonNull ImageView badge,
                             @NonNull TextView title, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

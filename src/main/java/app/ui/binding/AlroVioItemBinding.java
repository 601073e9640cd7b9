/*
 * Holds the already-found views of one payment device row, so the delegate can reach them as
 * fields. The constructor takes the views in a fixed order, and getRoot hands back the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the payment devices list, built by AlroVioDelegate: the row (container) selects the
 * device, deleteButton removes it, actionLabel shows with it.
 */
public final class AlroVioItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView actionLabel;

    @NonNull
    public final TextView identifierText;

    /**
     * rootView and container are separate parameters and may be the same view. deleteButton and
     * actionLabel are both ImageViews, so swapping them compiles but wires the wrong views.
     */
    public AlroVioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                              @NonNull ImageView deleteButton, @NonNull TextView subtitleText,
                              @NonNull ImageView actionLabel, @NonNull TextView identifierText) {
        this.rootView = rootView;
        this.container = container;
        this.deleteButton = deleteButton;
        this.subtitleText = subtitleText;
        this.actionLabel = actionLabel;
        this.identifierText = identifierText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer ConstraintLayout is what the list uses as the row's item view.
        return rootView;
    }
}

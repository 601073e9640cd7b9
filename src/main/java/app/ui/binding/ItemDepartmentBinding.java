/*
 * Holds the found views of one department row. The constructor takes them in order, and getRoot
 * exposes the private root as the row's item view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the departments list (item_department). DepartmentDiffCallback finds
 * the views and hands them in; the root fills both the root and rootLayout slots.
 */
public final class ItemDepartmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final TextView taxRateText;

    /**
     * deleteButton and editButton are both ImageViews, and descriptionText and taxRateText are
     * both TextViews, so swapping either pair compiles without error.
     */
    public ItemDepartmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
                                 @NonNull ImageView deleteButton, @NonNull TextView descriptionText,
                                 @NonNull ImageView editButton, @NonNull TextView taxRateText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.descriptionText = descriptionText;
        this.editButton = editButton;
        this.taxRateText = taxRateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // rootView stays private, so callers reach the root through this method or through
        // rootLayout.
        return rootView;
    }
}

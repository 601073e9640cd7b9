/*
 * Holds the found views of one printer row as fields. The constructor takes them in a fixed order,
 * and getRoot returns the outer layout used as the row's item view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the printers list, built by PrinterDelegate: the whole row (selectButton) selects the
 * printer, deleteButton removes it.
 */
public final class PrinterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout selectButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView modelText;

    /**
     * description and modelText are both TextViews, so swapping them compiles but shows each text
     * in the other's place.
     */
    public PrinterItemBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout selectButton, @NonNull ImageView deleteButton,
                              @NonNull TextView description, @NonNull TextView modelText) {
        this.rootView = rootView;
        this.selectButton = selectButton;
        this.deleteButton = deleteButton;
        this.description = description;
        this.modelText = modelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, which may be the same view passed as selectButton.
        return rootView;
    }
}

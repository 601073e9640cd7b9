package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the taxes list (item_tax). TaxAdapterDelegate finds the views and hands
 * them in; the root fills both the root and row slots.
 */
public final class TaxItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout row;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final TextView valueText;

    public TaxItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout row,
                          @NonNull ImageView deleteIcon, @NonNull TextView descriptionText,
                          @NonNull ImageView editIcon, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.row = row;
        this.deleteIcon = deleteIcon;
        this.descriptionText = descriptionText;
        this.editIcon = editIcon;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

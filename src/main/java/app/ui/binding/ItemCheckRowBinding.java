/*
 * Binds a row made of a check box next to an included item whose views are reached through a
 * nested VariationItemBinding; getRoot returns the row's constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCheckRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Reach the included item's views through this object's own fields.
     */
    @NonNull
    public final VariationItemBinding includedItem;

    public ItemCheckRowBinding(@NonNull ConstraintLayout rootView,
                               @NonNull VariationItemBinding includedItem,
                               @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.includedItem = includedItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

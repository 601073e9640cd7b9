package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the items list (item_item), built by ItemAdapterDelegate: local items show the edit mark
 * and the delete button; a tap on the row opens the item.
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final TextView price;

    public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
                       @NonNull ImageView deleteIcon, @NonNull TextView description,
                       @NonNull ImageView editIcon, @NonNull TextView price) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.deleteIcon = deleteIcon;
        this.description = description;
        this.editIcon = editIcon;
        this.price = price;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

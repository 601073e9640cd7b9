/*
 * Inflates and binds one image-less item tile for the home grid. Unlike the other item bindings,
 * bind requires only the amount and description children, then wraps the root with them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for an item tile without an image on the home grid (item_home_item_grid_no_image), as HomeItemsAdapter inflates it.
 */
public final class ItemHomeItemGridNoImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView description;

    public ItemHomeItemGridNoImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull TextView description) {
        this.rootView = rootView;
        this.amount = amount;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeItemGridNoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        // The layout is not attached during inflation, so the parent can still size it; it is
        // added afterwards only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.item_home_item_grid_no_image, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views in a item_home_item_grid_no_image root; the first missing one is reported by its resource name.
     */
    @NonNull
    public static ItemHomeItemGridNoImageBinding bind(@NonNull View root) {
        // id tracks the current lookup, so a missing amount or description is named correctly in
        // the exception below.
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(root, id);
            if (amount == null) {
                break missingId;
            }
            id = com.fenvevo.identity.R.id.description;
            TextView description = ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }
            // Only two children are required; a layout that also holds an image view still binds,
            // with the image left unreferenced.
            return new ItemHomeItemGridNoImageBinding((ConstraintLayout) root, amount, description);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

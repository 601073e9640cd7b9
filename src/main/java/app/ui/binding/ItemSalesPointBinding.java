/*
 * Inflates and binds one sales point row: inflate builds item_sales_point and passes its root to
 * bind. bind requires the name and address children and reports the first missing one by resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for a row of the sales points list (item_sales_point), as SalesPointsAdapter inflates it.
 */
public final class ItemSalesPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView address;

    public ItemSalesPointBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView name, @NonNull TextView address) {
        this.rootView = rootView;
        this.container = container;
        this.name = name;
        this.address = address;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSalesPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sales_point, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views in a item_sales_point root; the first missing one is reported by its resource name.
     */
    @NonNull
    public static ItemSalesPointBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // container is not looked up by id: only name and address are required children, and
            // the root is cast once for each slot.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(root, id);
            if (address == null) {
                break missingId;
            }
            // The root layout is also the clickable container.
            return new ItemSalesPointBinding((ConstraintLayout) root, (ConstraintLayout) root, name, address);
        }
        // Reached only after a break, when id still holds whichever of name or address was not
        // found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

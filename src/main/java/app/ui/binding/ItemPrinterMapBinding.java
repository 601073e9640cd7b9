/*
 * Inflates the item_printer_map layout and checks that four child views exist before returning a
 * binding. The binding keeps the root, a description TextView and a value input. inflate builds
 * the view tree, looks up each required child by ID in a fixed order, and either constructs the
 * binding or fails on the first child it cannot find. The guideline and the value's
 * TextInputLayout must be present, but the binding does not keep them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

public final class ItemPrinterMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextInputEditText valueInput;

    public ItemPrinterMapBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView descriptionText, @NonNull TextInputEditText valueInput) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.valueInput = valueInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPrinterMapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters, and the
        // caller decides when to add the returned root to a parent.
        View root = inflater.inflate(R.layout.item_printer_map, parent, false);
        // The layout's top element must be a ConstraintLayout; any other type makes this cast
        // throw ClassCastException before any child is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Every required child must exist; the first missing one is reported by its resource name.
        int id;
        // Each step sets id before its lookup, so when a break leaves the block, id still holds
        // the ID that was not found. Reaching the return means all four lookups succeeded.
        missingId: {
            // This ID comes from the com.fenvevo.identity R class, while the other three come from
            // this module's imported R.
            id = com.fenvevo.identity.R.id.description;
            TextView descriptionText = ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(root, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.value;
            TextInputEditText valueInput = ViewBindings.findChildViewById(root, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.valueLayout;
            TextInputLayout valueLayout = ViewBindings.findChildViewById(root, id);
            if (valueLayout == null) {
                break missingId;
            }

            return new ItemPrinterMapBinding(rootLayout, descriptionText,
                    valueInput);
        }
        // Only a break reaches this line. getResourceName turns the failing integer ID into its
        // full resource name, so a missing value field is reported by the name behind R.id.value
        // rather than by a bare number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of a quantity row: a label, add and remove buttons, a MyInputQuantity view,
 * category and unit dropdowns and a note input. Unlike the other bindings its root is a
 * LinearLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.torvifen.cassanova.lite.ui.view.MyInputQuantity;

public final class QuantityItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final AutoCompleteTextView categoryDropdown;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final AutoCompleteTextView unitDropdown;

    @NonNull
    public final TextView label;

    @NonNull
    public final MaterialButton removeButton;

    /**
     * Stored as given; this class calls nothing on it.
     */
    @NonNull
    public final MyInputQuantity quantity;

    /**
     * addButton and removeButton are both MaterialButton, and categoryDropdown and unitDropdown
     * are both AutoCompleteTextView. Swapping either pair compiles yet makes the fields point at
     * the opposite widgets.
     */
    public QuantityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
                               @NonNull MaterialButton addButton,
                               @NonNull MyInputQuantity quantity,
                               @NonNull MaterialButton removeButton,
                               @NonNull AutoCompleteTextView categoryDropdown,
                               @NonNull TextInputEditText noteInput,
                               @NonNull AutoCompleteTextView unitDropdown) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.categoryDropdown = categoryDropdown;
        this.noteInput = noteInput;
        this.unitDropdown = unitDropdown;
        this.label = label;
        this.removeButton = removeButton;
        this.quantity = quantity;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

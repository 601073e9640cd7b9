/*
 * Holds direct references to the views of an address form, so callers reach each widget through a
 * field instead of looking it up again. The constructor receives every view already found and
 * stores it in a final field. getRoot hands back the outer coordinator layout, which is the view
 * to attach to the screen. Nothing here reads or changes widget state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddressFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final AutoCompleteTextView cityDropdown;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final ImageView logo;

    /**
     * Arguments arrive in a different order from the field declarations, and several share a type:
     * two AutoCompleteTextView, two CoordinatorLayout, two MaterialButton, two TextInputEditText
     * and four TextInputLayout. Swapping two of the same type still compiles but wires, say, the
     * country dropdown into cityDropdown, so callers must follow this parameter order exactly.
     */
    public AddressFormBinding(@NonNull AutoCompleteTextView cityDropdown,
                              @NonNull AutoCompleteTextView countryDropdown,
                              @NonNull ImageView logo,
                              @NonNull CoordinatorLayout rootView,
                              @NonNull CoordinatorLayout content,
                              @NonNull MaterialButton cancelButton,
                              @NonNull MaterialButton confirmButton,
                              @NonNull TextInputEditText firstNameInput,
                              @NonNull TextInputEditText lastNameInput,
                              @NonNull TextInputLayout firstNameLayout,
                              @NonNull TextInputLayout lastNameLayout,
                              @NonNull TextInputLayout cityLayout,
                              @NonNull TextInputLayout countryLayout) {
        // No argument is null-checked here; the NonNull marks are annotations only, so a null
        // passed in surfaces later when that field is used.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.content = content;
        this.cityDropdown = cityDropdown;
        this.cityLayout = cityLayout;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.logo = logo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

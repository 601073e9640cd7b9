/*
 * Collects the views of a form: name, email, phone, address and note inputs, each paired with its
 * TextInputLayout, plus an options dropdown, a country code picker, a photo image, and save and
 * cancel buttons. A caller constructs it with all eighteen views already found, then works with
 * each widget through the public final fields. getRoot returns the outer coordinator layout, the
 * view to attach to the screen. The class itself adds no listeners and reads no input.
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
import com.hbb20.CountryCodePicker;

public final class PhoneFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * The picker type comes from an external country code library; this binding only stores the
     * reference and configures nothing on it.
     */
    @NonNull
    public final CountryCodePicker countryPicker;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final TextInputLayout noteLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final AutoCompleteTextView optionsDropdown;

    @NonNull
    public final TextInputLayout optionsLayout;

    /**
     * There are eighteen arguments, five of them TextInputEditText and six TextInputLayout, so an
     * input paired with the wrong layout still compiles. Pass each Input directly before its
     * matching Layout, exactly as the parameter list orders them.
     */
    public PhoneFormBinding(@NonNull CoordinatorLayout rootView,
                            @NonNull TextInputEditText addressInput,
                            @NonNull TextInputLayout addressLayout,
                            @NonNull MaterialButton cancelButton,
                            @NonNull TextInputEditText emailInput,
                            @NonNull TextInputLayout emailLayout,
                            @NonNull CoordinatorLayout coordinator,
                            @NonNull CountryCodePicker countryPicker,
                            @NonNull TextInputEditText nameInput,
                            @NonNull TextInputLayout nameLayout,
                            @NonNull AutoCompleteTextView optionsDropdown,
                            @NonNull TextInputLayout optionsLayout,
                            @NonNull MaterialButton saveButton,
                            @NonNull TextInputEditText noteInput,
                            @NonNull TextInputLayout noteLayout,
                            @NonNull ImageView photoImage,
                            @NonNull TextInputEditText phoneInput,
                            @NonNull TextInputLayout phoneLayout) {
        // Assignments run in field order rather than parameter order, which changes nothing
        // because each one simply stores its own argument.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.coordinator = coordinator;
        this.countryPicker = countryPicker;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.photoImage = photoImage;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.optionsDropdown = optionsDropdown;
        this.optionsLayout = optionsLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

/*
 * Holds the views of an address form. Country and city are AutoCompleteTextView drop-downs, street
 * and zip are text inputs, and each has a TextInputLayout field ending in Error. Confirm and
 * cancel MaterialButtons, a thumbnail image and a second CoordinatorLayout named choiceInput
 * complete the set. All thirteen views are stored once in final fields, and getRoot returns the
 * outer layout.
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

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final TextInputLayout countryInputError;

  /**
   * choiceInput has the same type as rootView. Passing the two in each other's places compiles,
   * but getRoot would then return the wrong layout.
   */
  @NonNull
  public final CoordinatorLayout choiceInput;

  @NonNull
  public final AutoCompleteTextView cityInput;

  @NonNull
  public final TextInputLayout cityInputError;

  @NonNull
  public final TextInputEditText streetInput;

  @NonNull
  public final TextInputLayout streetInputError;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipInputError;

  /**
   * cancelFormButton is declared last but is the seventh constructor parameter, right after
   * confirmButton.
   */
  @NonNull
  public final MaterialButton cancelFormButton;

  /**
   * Parameters are grouped by type, not listed in field order, and rootView is fourth. A call must
   * follow this signature. Arguments of the same type (two CoordinatorLayouts, two
   * AutoCompleteTextViews, two buttons, two text inputs, four error layouts) can be swapped and
   * still compile.
   */
  public RegistrationFormBinding(@NonNull AutoCompleteTextView countryInput,
      @NonNull AutoCompleteTextView cityInput, @NonNull ImageView thumbnailImage,
      @NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout choiceInput,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton cancelFormButton,
      @NonNull TextInputEditText streetInput, @NonNull TextInputEditText zipInput,
      @NonNull TextInputLayout countryInputError, @NonNull TextInputLayout cityInputError,
      @NonNull TextInputLayout streetInputError, @NonNull TextInputLayout zipInputError) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.countryInput = countryInput;
    this.countryInputError = countryInputError;
    this.choiceInput = choiceInput;
    this.cityInput = cityInput;
    this.cityInputError = cityInputError;
    this.streetInput = streetInput;
    this.streetInputError = streetInputError;
    this.thumbnailImage = thumbnailImage;
    this.zipInput = zipInput;
    this.zipInputError = zipInputError;
    this.cancelFormButton = cancelFormButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

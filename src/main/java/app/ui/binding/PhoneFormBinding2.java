/*
 * Bundles the views of a form. Text inputs for full name, mobile, recovery, timezone and website
 * each sit next to a TextInputLayout field with the same name plus Error. There is also a role
 * drop-down with its own error layout and a phone entry made of a CountryCodePicker, a
 * CoordinatorLayout and an error layout. Login and skip buttons and a thumbnail image complete the
 * set. All nineteen views are handed to the constructor once and kept in final fields; getRoot
 * returns the outer CoordinatorLayout.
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

public final class PhoneFormBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText fullNameInput;

  /**
   * Each field ending in Error is a TextInputLayout, the Material container that can show an error
   * message for its input.
   */
  @NonNull
  public final TextInputLayout fullNameInputError;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputLayout mobileInputError;

  /**
   * phoneInput is a CoordinatorLayout, the same type as rootView, and not an editable field. Its
   * paired phoneInputError is still a TextInputLayout like the other error fields.
   */
  @NonNull
  public final CoordinatorLayout phoneInput;

  /**
   * The country code comes from this CountryCodePicker, a separate view from the mobile text
   * inputs.
   */
  @NonNull
  public final CountryCodePicker phoneInputCountryCode;

  @NonNull
  public final TextInputLayout phoneInputError;

  @NonNull
  public final TextInputEditText recoveryInput;

  @NonNull
  public final TextInputLayout recoveryInputError;

  /**
   * roleInput is an AutoCompleteTextView rather than a TextInputEditText. Besides typed text, it
   * can offer completion suggestions from an adapter.
   */
  @NonNull
  public final AutoCompleteTextView roleInput;

  @NonNull
  public final TextInputLayout roleInputError;

  /**
   * skipButton and loginButton are both MaterialButton, so they are told apart only by field, not
   * by type.
   */
  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextInputEditText timezoneInput;

  @NonNull
  public final TextInputLayout timezoneInputError;

  @NonNull
  public final TextInputEditText websiteInput;

  @NonNull
  public final TextInputLayout websiteInputError;

  /**
   * Parameters follow the field order, with each input next to its error layout. The six error
   * layouts share one type, as do the five text inputs, so swapping two of either kind compiles
   * without error.
   */
  public PhoneFormBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText fullNameInput, @NonNull TextInputLayout fullNameInputError,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText mobileInput,
      @NonNull TextInputLayout mobileInputError, @NonNull CoordinatorLayout phoneInput,
      @NonNull CountryCodePicker phoneInputCountryCode, @NonNull TextInputLayout phoneInputError,
      @NonNull TextInputEditText recoveryInput, @NonNull TextInputLayout recoveryInputError,
      @NonNull AutoCompleteTextView roleInput, @NonNull TextInputLayout roleInputError,
      @NonNull MaterialButton skipButton, @NonNull ImageView thumbnailImage,
      @NonNull TextInputEditText timezoneInput, @NonNull TextInputLayout timezoneInputError,
      @NonNull TextInputEditText websiteInput, @NonNull TextInputLayout websiteInputError) {
    this.rootView = rootView;
    this.fullNameInput = fullNameInput;
    this.fullNameInputError = fullNameInputError;
    this.loginButton = loginButton;
    this.mobileInput = mobileInput;
    this.mobileInputError = mobileInputError;
    this.phoneInput = phoneInput;
    this.phoneInputCountryCode = phoneInputCountryCode;
    this.phoneInputError = phoneInputError;
    this.recoveryInput = recoveryInput;
    this.recoveryInputError = recoveryInputError;
    this.roleInput = roleInput;
    this.roleInputError = roleInputError;
    this.skipButton = skipButton;
    this.thumbnailImage = thumbnailImage;
    this.timezoneInput = timezoneInput;
    this.timezoneInputError = timezoneInputError;
    this.websiteInput = websiteInput;
    this.websiteInputError = websiteInputError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

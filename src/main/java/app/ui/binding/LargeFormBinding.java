/*
 * Holds references to a long form: name, email, phone, address, city, zip, country and notes
 * fields, two further text inputs, an avatar image, save and cancel buttons, and a ScrollView
 * around the fields. Every field is final and is assigned once by the constructor. getRoot returns
 * the outer CoordinatorLayout, so the whole form can be attached as a single view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LargeFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Most text fields expose only their TextInputEditText. Only email and city also expose a
   * TextInputLayout, so hints or errors can be set through this binding on those two fields alone.
   */
  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * formScroll is the scrolling container, so code that must bring a field into view scrolls
   * through this reference.
   */
  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final TextInputEditText secondaryInput;

  @NonNull
  public final TextInputEditText tertiaryInput;

  /**
   * There are nineteen parameters, eleven of them TextInputEditText. Arguments of the same type
   * are matched only by position, so an out-of-order call still compiles but binds the wrong
   * field.
   */
  public LargeFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText firstNameInput, @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText lastNameInput, @NonNull CoordinatorLayout contentLayout,
      @NonNull ImageView avatarImage, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputEditText zipInput,
      @NonNull TextInputEditText countryInput, @NonNull TextInputEditText notesInput,
      @NonNull MaterialButton cancelButton, @NonNull ScrollView formScroll,
      @NonNull TextInputEditText secondaryInput, @NonNull TextInputEditText tertiaryInput) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.saveButton = saveButton;
    this.lastNameInput = lastNameInput;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.notesInput = notesInput;
    this.cancelButton = cancelButton;
    this.formScroll = formScroll;
    this.secondaryInput = secondaryInput;
    this.tertiaryInput = tertiaryInput;
  }

  /**
   * This returns rootView rather than contentLayout, even though both are CoordinatorLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Bundles the views of an edit form: name and note fields, category and unit dropdowns, three
 * check boxes, an icon image, and save and cancel buttons. Each text entry exposes both its edit
 * view and its TextInputLayout, so hints and errors are set on the layout while values are read
 * from the inner view. The constructor assigns every final field once, and getRoot returns the
 * outer CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The dropdowns are AutoCompleteTextView instances. This class sets no adapter on them, so their
   * choices must be supplied by whoever uses the binding.
   */
  @NonNull
  public final AutoCompleteTextView categoryDropdown;

  @NonNull
  public final TextInputLayout categoryLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AutoCompleteTextView unitDropdown;

  @NonNull
  public final TextInputLayout unitLayout;

  /**
   * enabledCheck, taxCheck and favoriteCheck are independent CheckBox views; nothing here links
   * their states.
   */
  @NonNull
  public final CheckBox enabledCheck;

  @NonNull
  public final CheckBox taxCheck;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final CheckBox favoriteCheck;

  /**
   * There are sixteen parameters, and many share a type: four TextInputLayout, three CheckBox, and
   * two each of AutoCompleteTextView, MaterialButton, CoordinatorLayout and TextInputEditText. All
   * are matched by position only, so a swapped pair compiles silently.
   */
  public SettingsFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView categoryDropdown, @NonNull TextInputLayout categoryLayout,
      @NonNull MaterialButton saveButton, @NonNull CoordinatorLayout contentLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull AutoCompleteTextView unitDropdown, @NonNull TextInputLayout unitLayout,
      @NonNull CheckBox enabledCheck, @NonNull CheckBox taxCheck,
      @NonNull MaterialButton cancelButton, @NonNull ImageView iconImage,
      @NonNull TextInputEditText noteInput, @NonNull TextInputLayout noteLayout,
      @NonNull CheckBox favoriteCheck) {
    this.rootView = rootView;
    this.categoryDropdown = categoryDropdown;
    this.categoryLayout = categoryLayout;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.unitDropdown = unitDropdown;
    this.unitLayout = unitLayout;
    this.enabledCheck = enabledCheck;
    this.taxCheck = taxCheck;
    this.cancelButton = cancelButton;
    this.iconImage = iconImage;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
    this.favoriteCheck = favoriteCheck;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

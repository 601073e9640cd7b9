/*
 * Gathers the views of a settings form. Password, recovery and timezone text inputs and a role
 * drop-down each sit next to a TextInputLayout field ending in Error. There are also two
 * CheckBoxes, a CoordinatorLayout named as the marketing check box's container, and a
 * SwitchMaterial. Two MaterialButtons, a thumbnail image and a SwipeRefreshLayout complete the
 * set. The seventeen views are passed once to the constructor and kept in final fields, and
 * getRoot returns the outer CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final CheckBox marketingCheckBox;

  /**
   * This container shares the CoordinatorLayout type with rootView, so exchanging the two
   * arguments compiles but changes what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout marketingCheckBoxContainer;

  @NonNull
  public final CheckBox newsCheckBox;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputError;

  @NonNull
  public final TextInputEditText recoveryInput;

  @NonNull
  public final TextInputLayout recoveryInputError;

  /**
   * refreshLayout is a SwipeRefreshLayout whose refresh state and listener are set by callers
   * through this field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AutoCompleteTextView roleInput;

  @NonNull
  public final TextInputLayout roleInputError;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextInputEditText timezoneInput;

  @NonNull
  public final TextInputLayout timezoneInputError;

  /**
   * SwitchMaterial, like the two CheckBoxes, is a CompoundButton, so its on/off state is read with
   * isChecked in the same way.
   */
  @NonNull
  public final SwitchMaterial toggleButtonSwitch;

  /**
   * uncofirmButton shares the MaterialButton type with confirmButton, so the two are told apart
   * only by field, not by type.
   */
  @NonNull
  public final MaterialButton uncofirmButton;

  /**
   * Parameters follow the field order. There are two MaterialButtons, two CheckBoxes, two
   * CoordinatorLayouts, three TextInputEditTexts and four TextInputLayouts; swapping two arguments
   * of one type compiles without error.
   */
  public SettingsFormBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull CheckBox marketingCheckBox,
      @NonNull CoordinatorLayout marketingCheckBoxContainer, @NonNull CheckBox newsCheckBox,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordInputError,
      @NonNull TextInputEditText recoveryInput, @NonNull TextInputLayout recoveryInputError,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AutoCompleteTextView roleInput,
      @NonNull TextInputLayout roleInputError, @NonNull ImageView thumbnailImage,
      @NonNull TextInputEditText timezoneInput, @NonNull TextInputLayout timezoneInputError,
      @NonNull SwitchMaterial toggleButtonSwitch, @NonNull MaterialButton uncofirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.marketingCheckBox = marketingCheckBox;
    this.marketingCheckBoxContainer = marketingCheckBoxContainer;
    this.newsCheckBox = newsCheckBox;
    this.passwordInput = passwordInput;
    this.passwordInputError = passwordInputError;
    this.recoveryInput = recoveryInput;
    this.recoveryInputError = recoveryInputError;
    this.refreshLayout = refreshLayout;
    this.roleInput = roleInput;
    this.roleInputError = roleInputError;
    this.thumbnailImage = thumbnailImage;
    this.timezoneInput = timezoneInput;
    this.timezoneInputError = timezoneInputError;
    this.toggleButtonSwitch = toggleButtonSwitch;
    this.uncofirmButton = uncofirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

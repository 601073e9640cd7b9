/*
 * Collects the views of a form with title, message and error texts, two text inputs with their
 * layouts, and three buttons named confirm, cancel and submit. All references are final and are
 * set once in the constructor. getRoot returns the ConstraintLayout that contains them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * errorText is a standalone TextView, separate from the error slot that each TextInputLayout
   * provides, so an error can be shown in either place.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * confirmButton, cancelButton and submitButton are all Button, and the three TextView parameters
   * also share a type. They are matched only by position, so reordering the arguments would wire
   * handlers or text to the wrong view without a compile error.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView errorText, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull Button submitButton,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondInputLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.errorText = errorText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

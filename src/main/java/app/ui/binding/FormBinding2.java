/*
 * Holds a form rooted at a ConstraintLayout with three TextInputEditText fields, a dropdown
 * AutoCompleteTextView and a submit button. Only the first and third inputs come with a
 * TextInputLayout reference; the second input and the dropdown are stored without one. The
 * constructor stores each argument, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  public final AutoCompleteTextView dropdownInput;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The three TextInputEditText parameters share a type, so passing them in the wrong order
   * compiles. secondInput comes after dropdownInput and just before thirdInput in this list.
   */
  public FormBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton submitButton, @NonNull TextInputEditText firstInput,
      @NonNull TextInputLayout firstLayout, @NonNull AutoCompleteTextView dropdownInput,
      @NonNull TextInputEditText secondInput, @NonNull TextInputEditText thirdInput,
      @NonNull TextInputLayout thirdLayout) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.dropdownInput = dropdownInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
  }

  /**
   * Always returns the ConstraintLayout given first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

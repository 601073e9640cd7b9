/*
 * Bundles the views of a two-field credentials form, where username and password each have an edit
 * field and its surrounding TextInputLayout, plus one action button. All references are final and
 * assigned once in the constructor, and getRoot returns the enclosing ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CredentialsFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * Hints and error messages are set on the TextInputLayout, while the entered text is read from
   * the TextInputEditText inside it, so both are kept.
   */
  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * No view lookup or null check happens here; callers must pass views they have already found.
   */
  public CredentialsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextInputEditText usernameInput,
      @NonNull TextInputLayout usernameLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

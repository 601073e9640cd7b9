/*
 * Groups the views of a form screen under one object: four TextInputEditText fields and an
 * ImageView, with a CoordinatorLayout at the top. Callers build it once, passing every view, and
 * then read the final fields directly. getRoot exposes the top layout as the whole screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class FormInputBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final ImageView heroVisual;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * Four of the six parameters are TextInputEditText. Passing two inputs in each other's places
   * still compiles, so the arguments must follow the parameter names exactly.
   */
  public FormInputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText emailInput,
      @NonNull ImageView heroVisual, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText usernameInput) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.emailInput = emailInput;
    this.heroVisual = heroVisual;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Exposes a form with email, password, name and phone fields, primary and secondary buttons, a
 * logo image and a SwipeRefreshLayout, all under a CoordinatorLayout. The fields are final and are
 * set once in the constructor, and getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SwipeFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Only the TextInputEditText views are kept, with no TextInputLayout for any of them, so field
   * errors cannot be set on a layout through this binding.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * A SwipeRefreshLayout's pull gesture and spinner are driven through its own listener and
   * setRefreshing, not through the buttons here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * The four TextInputEditText parameters are matched only by position, so swapping email and
   * password would compile and read the wrong field.
   */
  public SwipeFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText phoneInput, @NonNull CoordinatorLayout contentLayout,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.refreshLayout = refreshLayout;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Keeps the views of a screen with a back button, a cover image, a search field with its layout
 * and an action button, all under a CoordinatorLayout. The constructor assigns each final field
 * once, and getRoot exposes the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DetailFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView coverImage;

  /**
   * contentLayout is passed separately from rootView even though both have the same type, and
   * getRoot returns rootView, never this one.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * The order is root, back, cover, content, search field, search layout, then action. The two
   * MaterialButton and the two CoordinatorLayout parameters share types, so swapping either pair
   * would compile and bind the wrong view.
   */
  public DetailFormBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton backButton,
      @NonNull ImageView coverImage, @NonNull CoordinatorLayout contentLayout,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

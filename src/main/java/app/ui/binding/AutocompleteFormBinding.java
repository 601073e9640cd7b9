/*
 * Holds direct references to the widgets of a filter form with a dropdown, a retry button, a
 * status text and a progress bar, so callers can reach each widget without looking it up again.
 * The constructor sets every final field once, and getRoot hands back the top-level
 * ConstraintLayout for attaching to a parent or window.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class AutocompleteFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field shows or hides that whole set at once.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AutoCompleteTextView filterDropdown;

  @NonNull
  public final TextInputLayout filterLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments are stored exactly as given; the NonNull annotations guide tooling and are not
   * checked at run time.
   */
  public AutocompleteFormBinding(@NonNull ConstraintLayout rootView, @NonNull Group loadingGroup,
      @NonNull Button retryButton, @NonNull AutoCompleteTextView filterDropdown,
      @NonNull TextInputLayout filterLayout, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.retryButton = retryButton;
    this.filterDropdown = filterDropdown;
    this.filterLayout = filterLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

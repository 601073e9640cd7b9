/*
 * Provides typed access to a code-entry form with one input and its layout, a status text, a
 * progress bar, a Group of views toggled together, and retry, cancel and confirm buttons. The
 * constructor stores each view once in a final field, and getRoot returns the root
 * ConstraintLayout for attaching the form.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProgressFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Visibility set on this Group is applied to every view it references, so a single call changes
   * a whole set of widgets.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The retry, cancel and confirm buttons share the Button type and are matched only by their
   * position in this argument list.
   */
  public ProgressFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull Group loadingGroup,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeLayout,
      @NonNull TextView statusText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.loadingGroup = loadingGroup;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

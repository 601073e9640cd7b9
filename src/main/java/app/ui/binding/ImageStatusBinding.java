/*
 * Gives typed access to a status panel made of an image, a message text, a progress bar and an
 * action button. The constructor stores each view once in a final field, and getRoot returns the
 * root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ImageStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Visibility set on this Group is applied to all the views it references, so one call shows or
   * hides them together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * References are kept as passed, and nothing is validated here.
   */
  public ImageStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
      @NonNull Button actionButton, @NonNull ImageView statusImage, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.actionButton = actionButton;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

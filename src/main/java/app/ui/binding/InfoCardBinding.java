/*
 * Keeps references to a card layout's image, its two text views and its root; getRoot returns the
 * root for attaching the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView rightSmallText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order (root, right text, title, image) differs from the field declaration order.
   * Both text parameters are TextViews, so passing them the wrong way round compiles and shows
   * each text in the other's place.
   */
  public InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rightSmallText,
      @NonNull TextView titleText, @NonNull ImageView leftImage) {
    this.rootView = rootView;
    this.rightSmallText = rightSmallText;
    this.titleText = titleText;
    this.leftImage = leftImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

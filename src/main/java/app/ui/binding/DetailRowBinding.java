/*
 * Keeps direct references to the views of a list row, so callers can reach each view without
 * looking it up again. The constructor takes every view once and stores it in a final public
 * field. getRoot hands back the outer ConstraintLayout as the row's view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final TextView personAddress;

  @NonNull
  public final TextView personName;

  public DetailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemTitle, @NonNull ConstraintLayout listItemLayout,
      @NonNull TextView personAddress, @NonNull TextView personName) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.listItemLayout = listItemLayout;
    this.personAddress = personAddress;
    this.personName = personName;
  }

  /**
   * Returns rootView typed as View. Code that needs ConstraintLayout-specific calls should read
   * the rootView field instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

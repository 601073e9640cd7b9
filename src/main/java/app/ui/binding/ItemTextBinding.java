/*
 * Holds the root ConstraintLayout and two text views of a layout, with getRoot returning the root
 * as ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView value;

  /**
   * An AppCompatTextView also fits the value parameter, so only the order of this signature keeps
   * the two text views apart.
   */
  public ItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull TextView value) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.value = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

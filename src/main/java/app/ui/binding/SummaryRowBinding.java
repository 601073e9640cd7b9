/*
 * Holds a row layout's value and label text views and returns its ConstraintLayout root through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  /**
   * valueText comes before labelText here. Both are TextViews, so reversing them compiles and
   * shows each text in the other's place.
   */
  public SummaryRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView valueText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

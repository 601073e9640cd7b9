/*
 * Wraps a header layout: a LinearLayout root, a body LinearLayout and a message text view, all
 * fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBodyLayout;

  @NonNull
  public final MaterialTextView itemMessageTextView;

  /**
   * rootView and itemBodyLayout are both LinearLayout, so swapping the first two arguments
   * compiles. getRoot returns only the first one.
   */
  public ListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBodyLayout, @NonNull MaterialTextView itemMessageTextView) {
    this.rootView = rootView;
    this.itemBodyLayout = itemBodyLayout;
    this.itemMessageTextView = itemMessageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

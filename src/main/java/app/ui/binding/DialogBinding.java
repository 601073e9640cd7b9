/*
 * Bundles typed references to a layout's views: a root FrameLayout, title, label and message
 * TextViews, a content and a footer LinearLayout, and two Buttons, with getRoot handing back the
 * FrameLayout for ViewBinding callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleView;

  /**
   * Argument order differs from field order: labelView and messageView come before contentLayout
   * and titleView, and the two Buttons come last; passing same-typed views in swapped places
   * compiles but binds the wrong widget.
   */
  public DialogBinding(@NonNull FrameLayout rootView, @NonNull TextView labelView,
      @NonNull TextView messageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleView, @NonNull LinearLayout footerLayout,
      @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.messageView = messageView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.footerLayout = footerLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Groups the views of a list screen rooted at a CoordinatorLayout: a RecyclerView, a
 * SwipeRefreshLayout, a constraint Group, a custom CounterView, add and checkout buttons, two
 * images and title texts. The constructor only stores what it is given, and getRoot returns the
 * root. The binding is a typed handle that callers fill once and read afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torvifen.cassanova.lite.ui.view.CounterView;

public final class CounterListBinding implements ViewBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The argument order differs from the field order: the close image, the list and the add button
   * come right after the root, and the Group comes last. Swapping two arguments of the same type,
   * such as subtitleText and titleText, still compiles and binds the wrong view to each field.
   */
  public CounterListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull ImageView closeImage,
      @NonNull RecyclerView itemsList, @NonNull Button addButton,
      @NonNull CoordinatorLayout contentLayout, @NonNull CounterView counter,
      @NonNull TextView subtitleText, @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Button checkoutButton,
      @NonNull Group emptyGroup) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.checkoutButton = checkoutButton;
    this.counter = counter;
    this.contentLayout = contentLayout;
    this.emptyGroup = emptyGroup;
    this.itemsList = itemsList;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.refreshLayout = refreshLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the first constructor argument, not contentLayout, even though both are
   * CoordinatorLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

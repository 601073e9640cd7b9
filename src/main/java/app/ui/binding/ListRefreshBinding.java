/*
 * Stores references for a refreshable list screen under a CoordinatorLayout root. The views are a
 * RecyclerView, a SwipeRefreshLayout, a second CoordinatorLayout, two ImageViews and a message
 * TextView. Construction copies each argument into its field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final CoordinatorLayout listLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The root is the fourth argument here, after the two images and the message text, not the
   * first. rootLayout and listLayout share a type, so their order must be kept or getRoot returns
   * the wrong layout.
   */
  public ListRefreshBinding(@NonNull ImageView emptyImage, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull CoordinatorLayout rootLayout,
      @NonNull CoordinatorLayout listLayout, @NonNull RecyclerView itemsList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.refreshLayout = refreshLayout;
    this.itemsList = itemsList;
    this.listLayout = listLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  /**
   * Returns the fourth constructor argument, not listLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

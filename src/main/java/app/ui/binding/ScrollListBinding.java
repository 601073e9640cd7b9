/*
 * Holds the views of a list screen: a RecyclerView, a SwipeRefreshLayout, emptyImage and
 * emptyText, and a back image, all inside a CoordinatorLayout. The constructor fills the final
 * fields once, and getRoot returns rootView.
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

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Like ListRefreshBinding2, this takes rootView fourth, after the two images and the text.
   * Passing the two CoordinatorLayouts the other way round would compile but make getRoot return
   * the inner layout.
   */
  public ScrollListBinding(@NonNull ImageView backImage, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull RecyclerView itemsList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.refreshLayout = refreshLayout;
    this.itemsList = itemsList;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

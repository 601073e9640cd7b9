/*
 * Exposes the views of a refreshable list screen: a RecyclerView and a SwipeRefreshLayout, an
 * emptyImage and emptyText pair, and a back image. The constructor stores them in final fields,
 * and getRoot returns the outer CoordinatorLayout.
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

public final class ListRefreshBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Here rootView is the fourth parameter, after the two images and the text, not the first.
   * rootView and contentLayout share a type, so passing them the other way round would compile and
   * make getRoot return the inner layout.
   */
  public ListRefreshBinding2(@NonNull ImageView backImage, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull RecyclerView itemsList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.itemsList = itemsList;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

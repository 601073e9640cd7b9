/*
 * Holds the views of a list screen rooted at a CoordinatorLayout: a second CoordinatorLayout, a
 * SwipeRefreshLayout, a RecyclerView, an emptyView and a message TextView. The constructor stores
 * each argument and getRoot returns the root. No lookup or checking happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final CoordinatorLayout toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The first two parameters are both CoordinatorLayouts, and only the first becomes the root
   * returned by getRoot. Swapping them would compile and make toolbarLayout the root.
   */
  public RefreshListBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CoordinatorLayout toolbarLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView itemsList, @NonNull View emptyView, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.refreshLayout = refreshLayout;
    this.itemsList = itemsList;
    this.emptyView = emptyView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

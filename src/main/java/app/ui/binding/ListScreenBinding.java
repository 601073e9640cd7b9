/*
 * Holds typed references to a layout's RecyclerView, SwipeRefreshLayout, a LinearLayout, an icon
 * ImageView, a message TextView, an add ImageView and two CoordinatorLayout fields, with getRoot
 * returning rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addImage;

  /**
   * coordinatorLayout is a separate field from rootView; the constructor stores each argument as
   * given and does not check whether they are the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Order differs from the fields: refreshLayout comes right after addImage, and iconImage and
   * messageText come last.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addImage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView itemList, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView iconImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.itemList = itemList;
    this.coordinatorLayout = coordinatorLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

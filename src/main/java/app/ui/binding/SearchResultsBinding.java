/*
 * Keeps the views of a results screen under a CoordinatorLayout root returned by getRoot. They are
 * a RecyclerView, a SwipeRefreshLayout, an image for the empty case, a subtitle and a size
 * control. The size control is made of a layout, a sort image and an AutoCompleteTextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final SwipeRefreshLayout itemsSwiperefresh;

  @NonNull
  public final RecyclerView resultsRecyclerList;

  /**
   * resultsSizeLayout shares the CoordinatorLayout type with rootView, so the first and fifth
   * constructor arguments can be swapped without a compile error.
   */
  @NonNull
  public final CoordinatorLayout resultsSizeLayout;

  /**
   * resultsSizeSortButton is typed as ImageView, not Button. It has no button-specific API, and
   * clicks reach it through the ordinary View click listener.
   */
  @NonNull
  public final ImageView resultsSizeSortButton;

  /**
   * resultsSizeSpinner is an AutoCompleteTextView, so its choices and selection come through an
   * adapter rather than a Spinner API.
   */
  @NonNull
  public final AutoCompleteTextView resultsSizeSpinner;

  @NonNull
  public final TextView resultsSubTitle;

  /**
   * emptyImage and resultsSizeSortButton are both ImageView, so passing them the wrong way round
   * compiles and gives each field the other's view.
   */
  public SearchResultsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView emptyImage,
      @NonNull SwipeRefreshLayout itemsSwiperefresh, @NonNull RecyclerView resultsRecyclerList,
      @NonNull CoordinatorLayout resultsSizeLayout, @NonNull ImageView resultsSizeSortButton,
      @NonNull AutoCompleteTextView resultsSizeSpinner, @NonNull TextView resultsSubTitle) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.itemsSwiperefresh = itemsSwiperefresh;
    this.resultsRecyclerList = resultsRecyclerList;
    this.resultsSizeLayout = resultsSizeLayout;
    this.resultsSizeSortButton = resultsSizeSortButton;
    this.resultsSizeSpinner = resultsSizeSpinner;
    this.resultsSubTitle = resultsSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

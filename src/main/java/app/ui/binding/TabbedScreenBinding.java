/*
 * Holds typed references to a layout with a TabLayout, a ViewPager2, a RecyclerView, an icon and
 * title and subtitle TextViews under a CoordinatorLayout returned by getRoot; it does not connect
 * the tabs to the pager, which the Material library does through TabLayoutMediator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  /**
   * subtitle is taken second and title last, both TextView, so swapping them compiles but binds
   * the wrong text.
   */
  public TabbedScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView subtitle,
      @NonNull ViewPager2 pager, @NonNull RecyclerView list,
      @NonNull CoordinatorLayout container, @NonNull ImageView icon, @NonNull TabLayout tabs,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.pager = pager;
    this.list = list;
    this.container = container;
    this.icon = icon;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

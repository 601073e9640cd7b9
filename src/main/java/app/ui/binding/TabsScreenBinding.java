/*
 * Holds the views of a tabbed screen: a TabLayout and ViewPager, a search input with a dropdown, a
 * title, two separator views and a refresh container inside nested coordinator and constraint
 * layouts. It is built once with every view and read through its final fields, and getRoot returns
 * the outer coordinator layout. It does not connect the tabs to the pager itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class TabsScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AutoCompleteTextView searchDropdown;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView titleText;

    /**
     * separatorBottom comes before separatorTop among the arguments and both are View, just as
     * rootView and coordinator are both CoordinatorLayout. A swap compiles but binds the wrong
     * view.
     */
    public TabsScreenBinding(@NonNull CoordinatorLayout rootView,
                             @NonNull CoordinatorLayout coordinator,
                             @NonNull ConstraintLayout contentContainer,
                             @NonNull SwipeRefreshLayout refreshLayout,
                             @NonNull View separatorBottom,
                             @NonNull View separatorTop, @NonNull ViewPager pager,
                             @NonNull AutoCompleteTextView searchDropdown,
                             @NonNull TextInputEditText searchInput, @NonNull TabLayout tabs,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.coordinator = coordinator;
        this.searchDropdown = searchDropdown;
        this.searchInput = searchInput;
        this.separatorBottom = separatorBottom;
        this.separatorTop = separatorTop;
        this.pager = pager;
        this.refreshLayout = refreshLayout;
        this.tabs = tabs;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

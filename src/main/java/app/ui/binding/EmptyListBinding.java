/*
 * Keeps the views of a list screen: a pull-to-refresh wrapper, a recycler list, and an empty-state
 * icon, image and text. The constructor stores each view once, and getRoot returns the outer
 * coordinator layout.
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

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The root coordinator is the fourth argument, not the first, and sits next to a second
     * CoordinatorLayout. The two ImageView arguments also share a type, so a swap compiles but
     * binds emptyIcon and emptyImage the wrong way round.
     */
    public EmptyListBinding(@NonNull ImageView emptyIcon,
                            @NonNull ImageView emptyImage,
                            @NonNull TextView emptyText, @NonNull CoordinatorLayout rootView,
                            @NonNull CoordinatorLayout coordinator,
                            @NonNull RecyclerView recyclerList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.coordinator = coordinator;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

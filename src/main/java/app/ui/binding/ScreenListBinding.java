/*
 * Binds a list screen that puts a recycler list under pull-to-refresh beside two text input
 * layouts, an autocomplete field, an edit text, an action button, an image and a title. The
 * constructor stores every located view, and getRoot returns the outer coordinator layout for
 * attaching to the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Typed as a plain Button rather than MaterialButton, so only Button methods are available
     * through this field without a cast.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final AutoCompleteTextView autoComplete;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The two TextInputLayout arguments, inputLayout and secondInputLayout, can be swapped without
     * a compile error. So can the two CoordinatorLayout arguments, rootView and coordinator. The
     * field each one lands in depends only on the caller's order.
     */
    public ScreenListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
                             @NonNull RecyclerView list,
                             @NonNull CoordinatorLayout coordinator,
                             @NonNull AutoCompleteTextView autoComplete,
                             @NonNull TextInputLayout inputLayout,
                             @NonNull SwipeRefreshLayout refreshLayout,
                             @NonNull TextInputEditText inputEdit,
                             @NonNull TextInputLayout secondInputLayout,
                             @NonNull Button actionButton,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.autoComplete = autoComplete;
        this.coordinator = coordinator;
        this.image = image;
        this.inputLayout = inputLayout;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.inputEdit = inputEdit;
        this.secondInputLayout = secondInputLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

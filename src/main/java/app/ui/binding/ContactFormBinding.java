/*
 * Groups the views of a form screen: a text input, two dropdowns, a check box, two buttons and an
 * image, with a pull-to-refresh container among them. Callers build it once with every view
 * located, then read widgets through its final fields. getRoot returns the outer coordinator
 * layout as the view to place on screen, and the class holds no behaviour of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CoordinatorLayout contentCoordinator;

    @NonNull
    public final AutoCompleteTextView dropdown;

    @NonNull
    public final TextInputLayout dropdownLayout;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final AutoCompleteTextView secondDropdown;

    @NonNull
    public final TextInputLayout secondDropdownLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Parameters follow an order unlike the field order, and types repeat: two CoordinatorLayout,
     * two MaterialButton, two AutoCompleteTextView and three TextInputLayout. A swapped pair
     * compiles and silently binds the wrong widget, for example primaryButton and secondaryButton
     * trading places.
     */
    public ContactFormBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull MaterialButton primaryButton,
                              @NonNull CoordinatorLayout contentCoordinator,
                              @NonNull ImageView image,
                              @NonNull AutoCompleteTextView dropdown,
                              @NonNull TextInputLayout dropdownLayout,
                              @NonNull SwipeRefreshLayout refreshLayout,
                              @NonNull TextInputEditText input,
                              @NonNull TextInputLayout inputLayout,
                              @NonNull AutoCompleteTextView secondDropdown,
                              @NonNull TextInputLayout secondDropdownLayout,
                              @NonNull CheckBox checkBox,
                              @NonNull MaterialButton secondaryButton) {
        // rootView and contentCoordinator are both CoordinatorLayout, but only rootView is what
        // getRoot returns, so the outer view must go in the first parameter.
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.contentCoordinator = contentCoordinator;
        this.dropdown = dropdown;
        this.dropdownLayout = dropdownLayout;
        this.input = input;
        this.inputLayout = inputLayout;
        this.secondDropdown = secondDropdown;
        this.secondDropdownLayout = secondDropdownLayout;
        this.image = image;
        this.secondaryButton = secondaryButton;
        this.refreshLayout = refreshLayout;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

/*
 * Keeps references to a form dialog's views under a CoordinatorLayout root. These are two Material
 * text fields, each with its TextInputLayout wrapper, plus a confirm button and a bottom
 * ConstraintLayout. Callers construct it with every view already found and then reach the inputs
 * and wrappers through the public fields; getRoot exposes the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Each input is passed just before its wrapping layout, name first and then code, while the
     * fields declare code first. The position of each argument here, not the field order, decides
     * which view each field receives.
     */
    public DialogFormBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull MaterialButton confirmButton,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputEditText codeInput,
            @NonNull TextInputLayout codeLayout
    ) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
    }

    /**
     * Returns rootLayout, the first argument, rather than contentLayout, which has the same type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds two text labels and their inner container for a row; getRoot returns the outer constraint
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTwoLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    /**
     * labelFirst comes second among the arguments and labelSecond comes last. Both are TextView,
     * so swapping them compiles but reverses which label each field points to.
     */
    public ItemTwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelFirst,
                               @NonNull ConstraintLayout container,
                               @NonNull TextView labelSecond) {
        this.rootView = rootView;
        this.container = container;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

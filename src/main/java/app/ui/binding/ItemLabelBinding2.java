/*
 * Exposes one text view of a label row together with its root constraint layout, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLabelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    /**
     * The stored text view is the fourth argument, and three arguments are TextView, so an
     * out-of-order call compiles and binds the wrong one.
     */
    public ItemLabelBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView first,
                             @NonNull TextView second,@NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

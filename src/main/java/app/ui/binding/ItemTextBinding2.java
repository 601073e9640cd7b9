/*
 * Holds a row's views under a ConstraintLayout root: an AppCompatTextView label, an ImageView icon
 * and a TextView value. The constructor stores them in the order given and getRoot returns the
 * root. The binding only carries references and does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView valueText;

    /**
     * The label must be an AppCompatTextView, while the value accepts any TextView, so only their
     * declared types tell the two text arguments apart.
     */
    public ItemTextBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView labelText,
            @NonNull ImageView iconImage,
            @NonNull TextView valueText
    ) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

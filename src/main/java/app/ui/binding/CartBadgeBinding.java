/*
 * Holds direct, final references to the views of one layout whose root is a CoordinatorLayout.
 * Those views are a badge image, two text buttons, minus and plus image buttons, quantity and
 * price texts, and several plain views and nested layouts. A caller builds the binding once by
 * passing every view to the constructor, then reads the public fields instead of searching the
 * hierarchy again. getRoot hands back the root so it can be attached to a screen. Nothing here
 * looks views up or checks them, so the caller must supply matching views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.nikartm.support.ImageBadgeView;

public final class CartBadgeBinding implements ViewBinding {
    @NonNull
    public final ImageBadgeView badgeView;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View background;
    @NonNull
    public final View separator;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View highlight;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final AppCompatImageButton minusButton;
    @NonNull
    public final AppCompatImageButton plusButton;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must match
     * them by position: for example, the fifth argument is the badge view and the last is the
     * price text. Swapping two arguments of the same type, such as divider and separator, still
     * compiles.
     */
    public CartBadgeBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ConstraintLayout containerLayout,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull View divider,
            @NonNull ImageBadgeView badgeView,
            @NonNull View separator,
            @NonNull View background,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatImageButton minusButton,
            @NonNull AppCompatImageButton plusButton,
            @NonNull View highlight,
            @NonNull TextView quantityText,
            @NonNull TextView priceText
    ) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.badgeView = badgeView;
        this.separator = separator;
        this.background = background;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.highlight = highlight;
        this.quantityText = quantityText;
        this.priceText = priceText;
    }

    /**
     * Returns the CoordinatorLayout passed as the first constructor argument, not contentLayout,
     * which has the same type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

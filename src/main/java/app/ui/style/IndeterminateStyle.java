/*
 * Maps each indeterminate state to a numeric code and a background drawable resource.
 */
package app.ui.style;

import androidx.annotation.DrawableRes;

import app.resources.DrawableResources;

/**
 * Background styles of the indeterminate component
 */
public enum IndeterminateStyle {
    Confirm(0, DrawableResources.sumup_indeterminate_confirm_background),
    Neutral(1, DrawableResources.sumup_indeterminate_neutral_background),
    Alert(2, DrawableResources.sumup_indeterminate_alert_background),
    Promo(3, DrawableResources.sumup_indeterminate_promo_background);

    /**
     * Codes run 0 to 3 in declaration order, so each equals the constant's ordinal.
     */
    public final int code;
    public final int backgroundRes;

    IndeterminateStyle(int code, @DrawableRes int backgroundRes) {
        this.code = code;
        this.backgroundRes = backgroundRes;
    }
}

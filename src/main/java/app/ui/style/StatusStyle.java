/*
 * Maps each status pill style to a numeric code from 0 to 5, a text color resource, and a theme
 * color attribute for the pill.
 */
package app.ui.style;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;

import app.resources.AttrResources;
import app.resources.ColorResources;

/**
 * Text colors and color attributes of the status pill
 */
public enum StatusStyle {
    Confirm(0, ColorResources.sumup_n_0, AttrResources.sumupColorConfirm),
    Neutral(1, ColorResources.sumup_n_100, AttrResources.sumupStatusNeutralColor),
    Notify(2, ColorResources.sumup_status_pill_notify_text, AttrResources.sumupColorNotify),
    Alert(3, ColorResources.sumup_n_0, AttrResources.sumupColorAlert),
    Promo(4, ColorResources.sumup_n_0, AttrResources.sumupStatusPromoColor),
    Special(5, ColorResources.sumup_n_0, AttrResources.sumupStatusSpecialColor);

    public final int code;
    /**
     * Fixed color resource for the text. Four styles share sumup_n_0, while Neutral and Notify use
     * their own.
     */
    public final int colorRes;
    /**
     * Theme attribute rather than a color id, so the actual color is looked up in the current
     * theme.
     */
    public final int colorAttr;

    StatusStyle(int code, @ColorRes int colorRes, @AttrRes int colorAttr) {
        this.code = code;
        this.colorRes = colorRes;
        this.colorAttr = colorAttr;
    }
}

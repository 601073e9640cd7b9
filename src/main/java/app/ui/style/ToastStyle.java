/*
 * Maps each toast type to a numeric code from 0 to 3, an icon drawable resource, and a theme color
 * attribute.
 */
package app.ui.style;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;

import app.resources.AttrResources;
import app.resources.DrawableResources;

/**
 * Types of toasts to be displayed, each associated with an icon and a color attribute.
 */
public enum ToastStyle {
    Confirm(0, DrawableResources.sumup_ic_confirm_24, AttrResources.sumupColorConfirm),
    Neutral(1, DrawableResources.sumup_ic_info_24, AttrResources.sumupNotificationToastNeutralColor),
    Notify(2, DrawableResources.sumup_ic_notify_24, AttrResources.sumupColorNotify),
    Alert(3, DrawableResources.sumup_ic_alert_24, AttrResources.sumupColorAlert);

    public final int code;
    public final int iconRes;
    /**
     * Confirm, Notify and Alert reuse the same color attributes as the matching StatusStyle
     * constants; Neutral has its own.
     */
    public final int colorAttr;

    ToastStyle(int code, @DrawableRes int iconRes, @AttrRes int colorAttr) {
        this.code = code;
        this.iconRes = iconRes;
        this.colorAttr = colorAttr;
    }
}

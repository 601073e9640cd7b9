/*
 * Pairs each banner style with a numeric code and a theme color attribute, which a view resolves
 * against its theme.
 */
package app.ui.style;

import androidx.annotation.AttrRes;

import app.resources.AttrResources;

/**
 * Color styles of the notification banner
 */
public enum NotificationBannerStyle {
    System(0, AttrResources.sumupNotificationBannerSystemColor),
    Promotional(1, AttrResources.sumupNotificationBannerPromotionalColor);

    /**
     * Singleton instance of an empty nested class; it holds no members.
     */
    public static final NotificationBannerCompanion Companion = new NotificationBannerCompanion();
    public final int code;
    public final int colorAttr;

    NotificationBannerStyle(int code,@AttrRes int colorAttr) {
        this.code = code;
        this.colorAttr = colorAttr;
    }

    public static final class NotificationBannerCompanion {
    }
}

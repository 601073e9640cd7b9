/*
 * Re-exposes the design system's theme attribute ids from the app's R.attr as constants of this
 * package, so code here can name them without importing R. Each value is an attribute id, not a
 * colour, so it gives a colour only when resolved against a theme.
 */
package app.resources;

import com.teamsystem.cassaessential.R;

/**
 * Theme attribute ids (R.attr) of the design system's colours.
 */
public final class AttrResources {
    public static final int sumupColorAlert = R.attr.sumupColorAlert;
    public static final int sumupColorConfirm = R.attr.sumupColorConfirm;
    public static final int sumupColorNotify = R.attr.sumupColorNotify;
    public static final int sumupNotificationBannerPromotionalColor = R.attr.sumupNotificationBannerPromotionalColor;
    public static final int sumupNotificationBannerSystemColor = R.attr.sumupNotificationBannerSystemColor;
    public static final int sumupNotificationToastNeutralColor = R.attr.sumupNotificationToastNeutralColor;
    public static final int sumupStatusNeutralColor = R.attr.sumupStatusNeutralColor;
    public static final int sumupStatusPromoColor = R.attr.sumupStatusPromoColor;
    public static final int sumupStatusSpecialColor = R.attr.sumupStatusSpecialColor;
}

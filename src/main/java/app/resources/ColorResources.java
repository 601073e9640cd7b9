/*
 * Re-exposes the design system's colour resource ids from R.color as constants here. Each is a
 * resource id, not a colour value, so it must be resolved through the app's resources.
 */
package app.resources;

import com.teamsystem.cassaessential.R;

/**
 * Colour resource ids (R.color) of the design system.
 */
public final class ColorResources {
    public static final int sumup_btn_primary_text = R.color.sumup_btn_primary_text;
    public static final int sumup_btn_secondary_text = R.color.sumup_btn_secondary_text;
    public static final int sumup_btn_tertiary_text = R.color.sumup_btn_tertiary_text;
    public static final int sumup_n_0 = R.color.sumup_n_0;
    public static final int sumup_n_100 = R.color.sumup_n_100;
    public static final int sumup_status_pill_notify_text = R.color.sumup_status_pill_notify_text;
}

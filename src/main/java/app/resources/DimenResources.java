package app.resources;

import com.teamsystem.cassaessential.R;

/**
 * Dimension resource ids (R.dimen) of the design system's image input sizes.
 */
public final class DimenResources {
    public static final int sumup_image_input_cta_icon_giga_size = R.dimen.sumup_image_input_cta_icon_giga_size;
    public static final int sumup_image_input_cta_icon_yotta_size = R.dimen.sumup_image_input_cta_icon_yotta_size;
    public static final int sumup_image_input_giga_size = R.dimen.sumup_image_input_giga_size;
    public static final int sumup_image_input_yotta_size = R.dimen.sumup_image_input_yotta_size;
}

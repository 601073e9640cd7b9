package app.ui.style;

import androidx.annotation.DrawableRes;

import app.resources.DrawableResources;

/**
 * Define the different style that the
 * image input can take
 */
public enum ImagePlaceholder {

    /**
     * placeholder styled as an object
     */
    OBJECT(0, DrawableResources.sumup_image_input_object_placeholder),

    /**
     * placeholder styled as a profile image
     */
    IDENTITY_PROFILE(1, DrawableResources.sumup_image_input_identity_profile_placeholder),

    /**
     * placeholder styled as a business logo
     */
    IDENTITY_BUSINESS(2, DrawableResources.sumup_image_input_identity_business_placeholder);

    /**
     * Codes run 0 to 2 in declaration order but are stored separately, so reordering constants
     * changes ordinal() and leaves code as it is. placeholderRes is a drawable id.
     */
    public final int code;
    public final int placeholderRes;

    ImagePlaceholder(int code, @DrawableRes int placeholderRes) {
        this.code = code;
        this.placeholderRes = placeholderRes;
    }
}

/*
 * Two image input sizes, each mapping a numeric code to a dimension resource for the input and
 * another for its CTA icon.
 */
package app.ui.style;

import androidx.annotation.DimenRes;

import app.resources.DimenResources;

/**
 * Define the different size that the
 * image input can take
 */
public enum ImageInputSize {

    YOTTA(0, DimenResources.sumup_image_input_yotta_size, DimenResources.sumup_image_input_cta_icon_yotta_size),

    GIGA(1, DimenResources.sumup_image_input_giga_size, DimenResources.sumup_image_input_cta_icon_giga_size);

    /**
     * The code is 0 for YOTTA and 1 for GIGA, matching declaration order.
     */
    public final int code;
    public final int sizeRes;
    public final int ctaIconSizeRes;

    ImageInputSize(int code, @DimenRes int sizeRes, @DimenRes int ctaIconSizeRes) {
        this.code = code;
        this.sizeRes = sizeRes;
        this.ctaIconSizeRes = ctaIconSizeRes;
    }
}

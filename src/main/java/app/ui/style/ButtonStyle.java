/*
 * Pairs each button style with a color resource for its text and a drawable resource for its
 * background. The constants carry only resource ids, and nothing here resolves them.
 */
package app.ui.style;

import app.resources.ColorResources;
import app.resources.DrawableResources;

/**
 * Define different button style
 */
public enum ButtonStyle {

    /**
     * Primary type button.
     */
    PRIMARY(ColorResources.sumup_btn_primary_text, DrawableResources.sumup_btn_primary_background),

    /**
     * Secondary type button.
     */
    SECONDARY(ColorResources.sumup_btn_secondary_text, DrawableResources.sumup_btn_secondary_background),

    /**
     * Tertiary type button.
     */
    TERTIARY(ColorResources.sumup_btn_tertiary_text, DrawableResources.sumup_btn_tertiary_background);

    /**
     * Color resource id for the label text, read from ColorResources.
     */
    public final int textRes;
    public final int backgroundRes;

    ButtonStyle(int textRes, int backgroundRes) {
        this.textRes = textRes;
        this.backgroundRes = backgroundRes;
    }
}

package app.ui.style;

import androidx.annotation.DrawableRes;

import app.resources.DrawableResources;

/**
 * Define possible icon style applied
 * to components that can change its state and have an icon.
 */
public enum ActionIconStyle {

    /**
     * No icon applied.
     */
    NONE(-1, 0),

    /**
     * Icon type edit.
     */
    EDIT(0, DrawableResources.sumup_ic_edit_round_32),

    /**
     * Icon type add
     */
    ADD(1, DrawableResources.sumup_ic_add_round_32);

    /**
     * NONE takes code -1 so it cannot clash with EDIT's 0, and iconRes 0, which is never a valid
     * Android resource id.
     */
    public final int code;
    public final int iconRes;

    ActionIconStyle(int code, @DrawableRes int iconRes) {
        this.code = code;
        this.iconRes = iconRes;
    }
}

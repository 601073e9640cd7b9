/*
 * Maps the plain and inset list item styles to codes 0 and 1 and to their background drawable
 * resources.
 */
package app.ui.style;

import androidx.annotation.DrawableRes;

import app.resources.DrawableResources;

/**
 * Background styles of list items
 */
public enum ListItemStyle {
    Plain(0, DrawableResources.sumup_list_item_background),
    Inset(1, DrawableResources.sumup_list_item_inset_style_background);

    public final int code;
    public final int backgroundRes;

    ListItemStyle(int code, @DrawableRes int backgroundRes) {
        this.code = code;
        this.backgroundRes = backgroundRes;
    }
}

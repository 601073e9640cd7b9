/*
 * Looks up a colour attribute in a context's theme, following references, and returns the resolved
 * raw data.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

public final class ThemeColorResolver {
    @ColorInt
    public static final int resolveThemeColor(@AttrRes int attr, Context ctx) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ctx != null ? ctx.getTheme() : null;
        if (theme != null) {
            theme.resolveAttribute(attr, typedValue, true);
        }
        // Without a context or theme, or when the attribute is not found, the fresh TypedValue
        // keeps its default data of 0.
        return typedValue.data;
    }
}

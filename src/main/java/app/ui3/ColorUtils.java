/*
 * Color helpers: one rescales a color's alpha, the other reads a color from the theme.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

public final class ColorUtils {
    // Scales the color's alpha channel by the given factor, keeping its RGB channels
    @ColorInt
    public static final int withAlpha(@ColorInt int i, float f) {
        // The alpha is rounded, so 255 * 0.5 = 127.5 becomes 128; keeping f within 0..1 keeps the
        // result within 0..255.
        return Color.argb(kotlin.math.MathKt.roundToInt(Color.alpha(i) * f), Color.red(i), Color.green(i), Color.blue(i));
    }

    @ColorInt
    public static final int resolveThemeColor(@AttrRes int attr, Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // If the attribute is not found, data keeps the fresh TypedValue's value of 0.
        return typedValue.data;
    }
}

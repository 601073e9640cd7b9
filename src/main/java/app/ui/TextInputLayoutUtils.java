/*
 * Helper that loads a drawable, tints it with the theme's colorAccent and sets it as the
 * TextInputLayout's end icon.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ThemeColorResolver;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLayoutUtils {
    public static final void setTintedEndIcon(TextInputLayout textInputLayout, @DrawableRes int i) {
        int color = ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, textInputLayout.getContext());
        // A null theme loads the drawable without theme attributes.
        Drawable drawable = ResourcesCompat.getDrawable(textInputLayout.getResources(), i, null);
        if (drawable != null) {
            drawable.setTint(color);
        }
        // The icon is set even when loading fails, so a missing drawable leaves the end icon
        // empty.
        textInputLayout.setEndIconDrawable(drawable);
    }
}

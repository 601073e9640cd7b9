/*
 * Status text on a rounded background. The constructor sets horizontal padding and the Neutral
 * style. setStyle takes the text colour from the style's colour resource and the background tint
 * from its theme attribute, and it does not keep the style.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.ThemeResources;
import app.ui.style.StatusStyle;
import designlib.R;

/**
 * A short status text on a rounded background coloured by its StatusStyle.
 */
public class SumUpStatusPill extends AppCompatTextView {

    public SumUpStatusPill(Context context) {
        this(context, null);
    }

    public SumUpStatusPill(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int padding = getResources().getDimensionPixelSize(R.dimen.sumup_status_badge_padding);
        // Vertical padding is set to zero, which replaces any padding given in XML.
        setPaddingRelative(padding, 0, padding, 0);
        setStyle(StatusStyle.Neutral);
    }

    public void setStyle(StatusStyle style) {
        setTextColor(ContextCompat.getColor(getContext(), style.colorRes));
        // A new mutated drawable is made on every call, so tinting one pill leaves other pills'
        // backgrounds alone.
        Drawable background = ThemeResources.INSTANCE
                .getDrawableOrThrow(getContext(), R.drawable.sumup_status_pill_background).mutate();
        DrawableCompat.setTint(background, ThemeResources.INSTANCE.resolveThemeAttribute(style.colorAttr, getContext()));
        setBackground(background);
    }
}

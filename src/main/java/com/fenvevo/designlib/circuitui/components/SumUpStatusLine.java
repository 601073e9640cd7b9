/*
 * Text view coloured by a StatusStyle, with an optional leading drawable tinted in the same
 * colour. setStyle stores the style, recolours the text and re-runs setIcon so that the icon's
 * tint follows. The colour is resolved from the style's theme attribute on every call.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.ThemeResources;
import app.ui.style.StatusStyle;
import designlib.R;

/**
 * A line of status text, with an optional leading icon, both in the colour of its StatusStyle.
 */
public class SumUpStatusLine extends AppCompatTextView {

    /**
     * Icons a status line can lead with; code is the value of the sumupStatusLineIcon attribute.
     */
    public enum StatusLineIcon {
        Dot(0, R.drawable.sumup_status_line_icon);

        public final int code;
        public final int drawableRes;

        StatusLineIcon(int code, @DrawableRes int drawableRes) {
            this.code = code;
            this.drawableRes = drawableRes;
        }
    }

    private StatusStyle style = StatusStyle.Neutral;

    @Nullable
    private StatusLineIcon icon;

    public SumUpStatusLine(Context context) {
        this(context, null);
    }

    public SumUpStatusLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Applies the Neutral style, which replaces any text colour given in XML. Because icon is
        // still null, setIcon also clears any compound drawables given in XML.
        setStyle(style);
    }

    public StatusStyle getStyle() {
        return style;
    }

    public void setStyle(StatusStyle style) {
        this.style = style;
        setTextColor(color());
        setIcon(icon);
    }

    @Nullable
    public StatusLineIcon getIcon() {
        return icon;
    }

    /**
     * Null removes the icon.
     */
    public void setIcon(@Nullable StatusLineIcon icon) {
        this.icon = icon;
        Drawable drawable = null;
        if (icon != null) {
            // mutate keeps the tint from reaching other views that share this drawable resource.
            drawable = ThemeResources.INSTANCE.getDrawableOrThrow(getContext(), icon.drawableRes).mutate();
            DrawableCompat.setTint(drawable, color());
        }
        // Puts the drawable at the start side; the three nulls clear any top, end or bottom
        // drawable as well.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    private int color() {
        return ThemeResources.INSTANCE.resolveThemeAttribute(style.colorAttr, getContext());
    }
}

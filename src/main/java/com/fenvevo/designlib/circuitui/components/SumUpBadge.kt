package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import designlib.R
import support.LogUtils.logError
import styles.BadgeStyle
import app.theme.ThemeResources.getDrawableOrThrow
import app.theme.ThemeResources.resolveThemeAttribute

/**
 * [SumUpBadge] is a customizable badge composed of a background and a text label.
 *
 * You can style the badge by using the [BadgeStyle] attribute `sumupBadgeStyle`. Check its
 * documentation to know all available styles.
 */
class SumUpBadge @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : MaterialTextView(context, attributes, defStyleAttr) {

    /**
     * The current style of the badge. Note that, by default, it is [BadgeStyle.Neutral]. You can
     * declare it in your XML.
     */
    private var badgeStyle: BadgeStyle = BadgeStyle.Neutral

    init {
        // First, check if the XML has any default values set. If it doesn't, we'll use the
        // default style set above.
        val defaultStyle = badgeStyle
        context.theme.obtainStyledAttributes(attributes, R.styleable.SumUpBadge, defStyleAttr, 0)
            .apply {
                try {
                    // When the XML and default style give no value, getInt returns the code of
                    // defaultStyle.
                    val styleCode = getInt(R.styleable.SumUpBadge_sumupBadgeStyle, defaultStyle.code)
                    // An unknown style code falls back to defaultStyle instead of failing.
                    badgeStyle = BadgeStyle.values().find { it.code == styleCode } ?: defaultStyle
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading it throws.
                    recycle()
                }
            }

        // Apply view font used for labels and set up the minimum height and width to make sure the
        // background can be shown regardless of the text size.
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBadgeLabel)
        val resources = resources
        // badgeHeightSize is in dp; multiplying by density gives pixels, e.g. 24 × 2.0 = 48 px.
        minimumHeight = (badgeHeightSize * resources.displayMetrics.density).toInt()
        // Same value as the height, so a short label still gets a badge at least as wide as it is
        // tall.
        minimumWidth = (badgeHeightSize * resources.displayMetrics.density).toInt()
        gravity = Gravity.CENTER

        // Set the current style to the badge. If the XML didn't have any value, the style will
        // be taken from the default one set above.
        setStyle(badgeStyle)

        // Apply padding so that the text can be surrounded by some space.
        val badgePadding = resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding)
        setPaddingRelative(badgePadding, 0, badgePadding, 0)

        // Make sure the text isn't too long. Note that, it is still possible to show a longer text
        // via code but, in that case, we can't ensure the design will look appropriate.
        if (text.length > badgeMaxTextLength) {
            // This check only sees text set before or during construction; text set later in code
            // is not trimmed.
            logError("Badge text cannot exceed $badgeMaxTextLength characters")
            // Keeps the first badgeMaxTextLength chars, e.g. "ABCD" becomes "ABC".
            text = text.take(badgeMaxTextLength)
        }
    }

    /** Applies the the [BadgeStyle] [style] to the badge. */
    private fun setStyle(style: BadgeStyle) {
        // Set text color based on the current style.
        setTextColor(
            AppCompatResources.getColorStateList(
                context,
                style.textColorRes
            )
        )

        // Set background according to the current style. If the background does not support
        // tinting, then this has no effect.
        val background = getDrawableOrThrow(context, style.backgroundRes).mutate()
        // Styles without a tint attribute keep the drawable's own colours.
        style.tintAttribute?.let {
            DrawableCompat.setTint(
                background,
                resolveThemeAttribute(it, context)
            )
        }
        // Qualified because the local val named background shadows the view property.
        this@SumUpBadge.background = background
    }

    companion object {

        /** The maximum number of chars allowed for the badge label text. */
        private const val badgeMaxTextLength = 3

        /** Height of the badge. */
        private const val badgeHeightSize = 24f
    }
}

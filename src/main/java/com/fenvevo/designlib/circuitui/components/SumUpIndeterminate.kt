package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import designlib.R
import app.ui.style.IndeterminateStyle
import app.theme.ThemeResources.getDrawableOrThrow

/**
 * [SumUpIndeterminate] is a customizable indeterminate progress view.
 *
 * You can style the indeterminate by using the [IndeterminateStyle] attribute `sumupIndeterminateStyle`. Check its
 * documentation to know all available styles.
 */
class SumUpIndeterminate @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    View(context, attributes, defStyleAttr) {

    /**
     * Used only when neither the XML nor defStyleAttr gives a style.
     */
    private var style: IndeterminateStyle = IndeterminateStyle.Neutral

    init {
        // First, check if the XML has any default values set. If it doesn't, we'll use the
        // default style set above.
        val defaultStyle = style
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpIndeterminate,
            defStyleAttr,
            0
        )
            .apply {
                try {
                    // When no value is set, getInt returns the code of defaultStyle.
                    val styleCode =
                        getInt(R.styleable.SumUpIndeterminate_sumupIndeterminateStyle, defaultStyle.code)
                    // An unknown style code falls back to defaultStyle instead of failing.
                    style =
                        IndeterminateStyle.values().find { it.code == styleCode } ?: defaultStyle
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading it throws.
                    recycle()
                }
            }

        // Set the current style to the indeterminate. If the XML didn't have any value, the style will
        // be taken from the default one set above.
        setStyle(style)
    }

    /**  Applies the the [IndeterminateStyle] [style] to the progress indeterminate. */
    private fun setStyle(style: IndeterminateStyle) {
        // Set background according to the current style.
        background = getDrawableOrThrow(context, style.backgroundRes)
    }
}

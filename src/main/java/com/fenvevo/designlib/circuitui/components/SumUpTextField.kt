/*
 * Text field that can show or hide the end drawable it was given in XML.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field whose trailing (end) drawable, given in XML, can be shown and hidden.
 */
class SumUpTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Index 2 is the end slot in relative order. It is captured once at construction, so if XML
     * gave no end drawable, showing it has no effect.
     */
    private val trailingDrawable: Drawable? = compoundDrawablesRelative[2]

    fun setTrailingDrawableVisibility(visible: Boolean) {
        // The other three slots are kept as they are now.
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            if (visible) trailingDrawable else null,
            drawables[3],
        )
    }
}

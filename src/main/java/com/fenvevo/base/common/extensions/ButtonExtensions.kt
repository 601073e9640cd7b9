package com.fenvevo.base.common.extensions

import android.widget.Button

/**
 * Hides the text of a Button by scaling its width to 0.
 */
fun Button.hideText() {
    // Only the glyph width changes; the text stays set, so showText restores it.
    textScaleX = TEXT_SCALE_HIDE
}

/**
 * Shows the text of a Button by scaling its width to 1.
 */
fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}

private const val TEXT_SCALE_VISIBLE = 1.0f
private const val TEXT_SCALE_HIDE = 0.0f

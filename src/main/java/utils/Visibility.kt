package utils

import app.ui.util.flagToBitOffset

/**
 * A view's visibility for a shown/hidden flag: VISIBLE when true, GONE when false.
 */
fun toVisibility(visible: Boolean): Int = flagToBitOffset(visible)

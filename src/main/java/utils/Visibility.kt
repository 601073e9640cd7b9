package utils

import android.view.View

/**
 * A view's visibility for a shown/hidden flag: VISIBLE when true, GONE when false.
 */
fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

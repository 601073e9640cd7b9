package app.ui.util

import android.view.View

/**
 * The view visibility for a shown/hidden flag: VISIBLE (0) when shown, GONE (8) otherwise.
 */
fun flagToBitOffset(shown: Boolean): Int = if (shown) View.VISIBLE else View.GONE

/*
 * Display state for an action button: the ActionButton fields except fallback, plus optional
 * background, text and loading colours held as packed ARGB ints.
 */
package actionbutton

import androidx.annotation.ColorInt
import image.ImageSize

data class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val size: ImageSize = ImageSize.FULL,
    @ColorInt val loadingColor: Int? = null
)

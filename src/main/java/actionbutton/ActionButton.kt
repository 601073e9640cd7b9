/*
 * Immutable action button data: label, optional link and fallback, support and loading flags, and
 * an image size defaulting to FULL.
 */
package actionbutton

import image.ImageSize

data class ActionButton(
    val text: String,
    val uri: String? = null,
    val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val size: ImageSize = ImageSize.FULL
)

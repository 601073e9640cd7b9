/*
 * Immutable bundle of optional image viewer settings; every field defaults to null except title,
 * which defaults to an empty string.
 */
package app.imageviewer

import android.net.Uri
import androidx.annotation.ColorInt

data class ImageViewerState(
    val uri: String? = null,
    val title: String? = "",
    val description: String? = null,
    val logo: Uri? = null,
    @ColorInt val toolbarColor: Int? = null,
    @ColorInt val statusBarColor: Int? = null,
    val authorizationToken: String? = null,
) {

}

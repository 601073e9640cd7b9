/*
 * Implements the image cell callback type by ignoring every call.
 */
package app.imagecell

import image.ImageSize

class NoOpImageCellCallback : (String, ImageSize, String) -> Unit {
    override fun invoke(url: String, size: ImageSize, authorizationToken: String) {
    }
}

/*
 * Callback taking an action id, an image size and a URI that ignores all three.
 */
package actionbutton

import image.ImageSize

internal class NoOpTripleCallback : (String, ImageSize, String) -> Unit {
    override fun invoke(actionId: String, size: ImageSize, uri: String) {
        // Do nothing
    }
}

/*
 * Settings for drawing one avatar image, with defaults for every field; the nested holder lets
 * callers swap the whole state.
 */
package app.avatar

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.resources4.DimenIds

data class AvatarImageState(
    val uri: Uri? = null,
    val shouldAnimate: Boolean = true,
    @DimenRes val avatarSize: Int = DimenIds.zuia_avatar_image_size,
    @ColorInt val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.NONE
) {

    /**
     * Starts from the all-default state: no URI, animation on, no mask.
     */
    class AvatarImageStateHolder {
        var value: AvatarImageState = AvatarImageState()
    }
}

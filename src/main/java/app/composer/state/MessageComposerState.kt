/*
 * Immutable settings for a message composer. Every field has a default, so callers name only what
 * differs; colors default to transparent, inputMaxLength to Int.MAX_VALUE and the text to empty.
 */
package app.composer.state

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt

data class MessageComposerState(
    val enabled: Boolean = true,
    val cameraSupported: Boolean = true,
    val gallerySupported: Boolean = true,
    val showAttachment: Boolean = false,
    val visibility: Int = View.VISIBLE,
    val inputMaxLength: Int = Int.MAX_VALUE,
    @ColorInt val sendButtonColor: Int = Color.TRANSPARENT,
    @ColorInt val attachButtonColor: Int = Color.TRANSPARENT,
    @ColorInt val borderColor: Int = Color.TRANSPARENT,
    @ColorInt val textColor: Int = Color.TRANSPARENT,
    val composerText: String = "",
)

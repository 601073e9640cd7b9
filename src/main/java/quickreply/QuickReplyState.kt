package quickreply

import androidx.annotation.ColorInt

/**
 * Represents the state of a quick reply for rendering.
 *
 * @param quickReplyOptions The list of quick reply options.
 * @param color The color of the text for the options.
 * @param backgroundColor The background color for the options.
 */
data class QuickReplyState(
    val quickReplyOptions: List<QuickReplyOption> = emptyList(),
    @ColorInt
    val color: Int = 0,
    @ColorInt
    val backgroundColor: Int = 0,
)

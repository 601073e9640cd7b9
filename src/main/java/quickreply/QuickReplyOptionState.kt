package quickreply

import androidx.annotation.ColorInt

/**
 * Contains relevant information for rendering a quick reply option.
 *
 * @param id The unique identifier for this quick reply option
 * @param text Text to show on the option
 * @param color Text color
 * @param backgroundColor Background color
 */
data class QuickReplyOptionState(
    val id: String = "",
    val text: String = "",
    @ColorInt
    val color: Int = 0,
    @ColorInt
    val backgroundColor: Int = 0,
)

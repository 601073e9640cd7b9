package app.typingindicator

import androidx.annotation.ColorInt

/**
 * State of the typing indicator cell.
 * @param backgroundColor The background color of the cell.
 * @param dotColor The color of the typing indicator dots.
 */
data class TypingIndicatorCellState(
    @ColorInt
    val backgroundColor: Int? = null,
    @ColorInt
    val dotColor: Int? = null
)

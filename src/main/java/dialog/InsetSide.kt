package dialog

/**
 * A side of a view that [applyInsets] pads by the window's insets.
 */
internal enum class InsetSide {
    TOP,
    BOTTOM,
    HORIZONTAL
}

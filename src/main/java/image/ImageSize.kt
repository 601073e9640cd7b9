package image

import kotlinx.serialization.Serializable

/**
 * How tall a web view or image opened from a message is shown: compact, tall or full screen.
 */
@Serializable
enum class ImageSize {
    COMPACT,
    TALL,
    FULL
}

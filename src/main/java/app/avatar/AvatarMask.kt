package app.avatar

/**
 * The shape an avatar image is cut to: NONE shows it as it is, CIRCLE rounds it.
 */
enum class AvatarMask {
    NONE,
    CIRCLE
}

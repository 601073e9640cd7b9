package app.config

/**
 * Which product this build is; the backend sync skips its full-product steps for any other type.
 */
enum class AppType {
    CASSANOVA,
}

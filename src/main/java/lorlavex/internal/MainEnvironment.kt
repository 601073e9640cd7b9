package lorlavex.internal

/**
 * What the conversation kit's REST client tells the backend about itself: the SDK version and the
 * user agent built from the host app and device.
 */
internal class MainEnvironment(
    @JvmField val sdkVersion: String,
    @JvmField val userAgentDetails: UserAgentDetails,
) {

    class UserAgentDetails(
        @JvmField val name: String?,
        @JvmField val version: String?,
        @JvmField val manufacturer: String?,
        @JvmField val model: String?,
        @JvmField val androidVersion: String?,
    )

    /** The header values, each read when a request is built: app name, SDK tag and user agent. */
    @Suppress("UNCHECKED_CAST")
    val restClientHeaders: List<suspend () -> Any?> = listOf(
        RestClientFactoryLambda(this, null) as suspend () -> Any?,
        UserAgentLambda(this, null) as suspend () -> Any?,
        UserAgentBuilderLambda(this, null) as suspend () -> Any?,
    )
}

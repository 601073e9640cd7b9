package app.conversation2

/**
 * What the conversation screen's channel tells its view model; Ready is sent once the channel can take requests.
 */
sealed class ChannelEvent {
    object Ready : ChannelEvent()
}

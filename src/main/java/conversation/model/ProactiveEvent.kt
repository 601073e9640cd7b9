/*
 * Defines a closed set of proactive notification events, so a when over them can be exhaustive;
 * all but one carry the ProactiveMessage concerned.
 */
package conversation.model

/**
 * Represents a proactive notification event.
 */
sealed class ProactiveEvent {

    public data class NotificationHasBeenDisplayed(val proactiveMessage: ProactiveMessage) :
        ProactiveEvent()

    /**
     * Carries the failure cause instead of a ProactiveMessage.
     */
    public data class NotificationCannotBeDisplayed(val reason: Throwable) : ProactiveEvent()
    public data class NotificationHasBeenClicked(val proactiveMessage: ProactiveMessage) :
        ProactiveEvent()

    public data class ConversationHasBeenRepliedTo(val proactiveMessage: ProactiveMessage) :
        ProactiveEvent()

    public data class NotificationWillDisplay(val proactiveMessage: ProactiveMessage) :
        ProactiveEvent()
}

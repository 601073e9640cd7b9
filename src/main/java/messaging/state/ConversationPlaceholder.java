/*
 * Marker message type with no state; it exposes only an empty companion instance.
 */
package messaging.state;

public final class ConversationPlaceholder extends in.BayeuxMessage {

    public static final ConversationPlaceholderCompanion Companion = new ConversationPlaceholderCompanion();

    public static final class ConversationPlaceholderCompanion {
    }
}

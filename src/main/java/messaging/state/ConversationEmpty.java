/*
 * Marker message type with no fields; it exposes only an empty companion instance.
 */
package messaging.state;

public final class ConversationEmpty extends in.BayeuxMessage {

    public static final ConversationEmptyCompanion Companion = new ConversationEmptyCompanion();

    public static final class ConversationEmptyCompanion {
    }
}

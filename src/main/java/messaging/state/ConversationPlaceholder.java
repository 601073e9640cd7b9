package messaging.state;

/**
 * Marker type with no fields and an empty companion object.
 */
public final class ConversationPlaceholder extends in.g {

    public static final ConversationPlaceholderCompanion Companion = new ConversationPlaceholderCompanion();

    public static final class ConversationPlaceholderCompanion {
    }
}

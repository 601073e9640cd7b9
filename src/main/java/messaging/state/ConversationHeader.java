/*
 * Message that carries one Identity for a conversation header; it is set once in the constructor
 * with no null check.
 */
package messaging.state;

public final class ConversationHeader extends in.BayeuxMessage {

    public static final ConversationHeaderCompanion Companion = new ConversationHeaderCompanion();
    public final Identity identity;

    public ConversationHeader(Identity identity) {
        this.identity = identity;
    }

    public static final class ConversationHeaderCompanion {
    }
}

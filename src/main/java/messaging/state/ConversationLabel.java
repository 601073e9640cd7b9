/*
 * Message that pairs a title string with an owning Identity; both are set once in the constructor
 * and neither is checked for null.
 */
package messaging.state;

public final class ConversationLabel extends in.BayeuxMessage {

    public static final ConversationLabelCompanion Companion = new ConversationLabelCompanion();
    public final String title;
    public final Identity owner;

    public ConversationLabel(String title, Identity owner) {
        this.title = title;
        this.owner = owner;
    }

    public static final class ConversationLabelCompanion {
    }
}

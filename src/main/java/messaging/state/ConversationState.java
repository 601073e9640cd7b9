/*
 * Message that holds a participant list and two identities, first and second.
 * Defaults.createDefaultBuilder returns a builder whose participant list is empty and whose two
 * identities both carry a null value.
 */
package messaging.state;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ConversationState extends in.BayeuxMessage {

    public static final Defaults Companion = new Defaults();
    public final List<String> participants;
    public final Identity first;
    public final Identity second;

    public ConversationState(EmptyList participants, Identity first, Identity second) {
        this.participants = participants;
        this.first = first;
        this.second = second;
    }

    // Not meant to be called: always throws.
    public ConversationState() {
        super();
        if (true) throw null;
    }

    public static final class ConversationStateBuilder {
        public EmptyList participants;
        public Identity first;
        public Identity second;
    }

    public static final class Defaults {
        /**
         * Each identity takes its value from a fresh IdentityBuilder whose value field is never
         * assigned, so both values are null, yet first and second are still separate Identity
         * objects.
         */
        public static ConversationStateBuilder createDefaultBuilder() {
            ConversationStateBuilder builder = new ConversationStateBuilder();

            // Uses the shared EmptyList singleton, so the default participant list holds no
            // elements.
            builder.participants = EmptyList.INSTANCE;

            Identity.Companion.getClass();
            Identity.IdentityBuilder firstIdentityBuilder = new Identity.IdentityBuilder();

            builder.first = new Identity(firstIdentityBuilder.value);

            Identity.IdentityBuilder secondIdentityBuilder = new Identity.IdentityBuilder();

            builder.second = new Identity(secondIdentityBuilder.value);

            return builder;
        }
    }
}

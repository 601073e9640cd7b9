/*
 * Runs one of two actions chosen by kind, reading payload and the string field. Kind 0 casts
 * payload to ConversationScreenCoordinator and hands the string to its b. Any other kind casts
 * payload to sn.c0_2 and returns its b. When that b is null, it builds a new sn.b0_2, named by the
 * string, from the holder's enum constants.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

/**
 * Two actions selected by kind: passing the string to the coordinator's callback, or returning
 * the serializer's descriptor, building an enum descriptor when none is set.
 */
public final class StoreInitAction implements ek.a_2 {
    public final int kind;
    public final Object payload;
    public final String conversationId;

    public StoreInitAction(Object payload, String resolvedConversationId, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.conversationId = resolvedConversationId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ConversationScreenCoordinator coordinator = (ConversationScreenCoordinator) this.payload;
                String key = this.conversationId;
                coordinator.b.invoke(key);
                return qj.g0_2.INSTANCE;
            }
            default: {
                sn.c0_2 holder = (sn.c0_2) this.payload;
                String name = this.conversationId;

                sn.q1 descriptor = holder.b;
                if (descriptor == null) {
                    Enum<?>[] constants = holder.a;
                    int size = constants.length;
                    sn.b0_2 descriptor2 = new sn.b0_2(name, size);
                    Enum<?>[] allEnums = constants;
                    // Each constant's name is added in array order with false; three constants
                    // give an sn.b0_2 sized 3 with three k calls.
                    for (Enum<?> e : allEnums) {
                        descriptor2.k(e.name(), false);
                    }
                    descriptor = descriptor2;
                }
                return descriptor;
            }
        }
    }
}

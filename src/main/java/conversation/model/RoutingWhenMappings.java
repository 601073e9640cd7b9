/*
 * Builds a table once, at class load, indexed by ConversationRoutingType ordinal: queued maps to
 * 1, assigned to 2 and cleared to 3, and any other constant keeps 0.
 */
package conversation.model;

// Maps routing types to the indices used by switch statements.
public final class RoutingWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index, and unset entries
        // stay 0.
        int[] mapping = new int[ConversationRoutingType.values().length];
        // Each entry is guarded on its own. If a constant is missing from the enum at runtime, the
        // NoSuchFieldError is swallowed and the other entries are still filled.
        try {
            mapping[ConversationRoutingType.CONVERSATION_ROUTING_QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationRoutingType.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationRoutingType.CONVERSATION_ROUTING_CLEARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

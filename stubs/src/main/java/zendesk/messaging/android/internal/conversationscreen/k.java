package zendesk.messaging.android.internal.conversationscreen;

/**
 * Stand-in for the messaging SDK's conversation screen store (the SDK is not served by any
 * registry; the app's code names it by its R8 name). The app's lambda groups only carry it along
 * with the conversation screen's actions, which this build does not show.
 */
public final class k {
}

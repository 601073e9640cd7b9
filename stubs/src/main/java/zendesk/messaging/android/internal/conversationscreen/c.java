package zendesk.messaging.android.internal.conversationscreen;

/**
 * Stand-in for the messaging SDK's conversation screen coordinator (the SDK is not served by any
 * registry; the app's code names it by its R8 name). The app's lambda groups only carry it as the
 * receiver of the conversation screen's callbacks, which this build does not show.
 */
public final class c {
}

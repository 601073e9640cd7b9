/*
 * Contract for building two Intents and answering three boolean checks that callers can consult
 * before using them.
 */
package messaging.handler;

import android.content.Intent;

public interface MessagingIntentProvider {
    Intent createConversationIntent();

    Intent createMessagingIntent();

    boolean isConversationEnabled();

    boolean isProactiveEnabled();

    boolean isDeviceSupported();
}

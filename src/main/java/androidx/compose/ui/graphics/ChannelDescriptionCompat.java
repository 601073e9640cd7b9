/*
 * Sets the description a notification channel shows to the user in system settings.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class ChannelDescriptionCompat {
    public static void setDescription(NotificationChannel notificationChannel, String description) {
        notificationChannel.setDescription(description);
    }
}

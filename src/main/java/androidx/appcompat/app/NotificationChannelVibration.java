package androidx.appcompat.app;

import android.app.NotificationChannel;

/**
 * Notification-channel helper called only from API 26 on (NotificationInitializer).
 */
public final class NotificationChannelVibration {
    public static void enable(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}

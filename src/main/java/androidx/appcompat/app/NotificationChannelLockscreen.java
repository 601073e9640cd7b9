package androidx.appcompat.app;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Notification-channel helper called only from API 26 on (NotificationInitializer).
 */
public final class NotificationChannelLockscreen {
    public static void makePublic(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}

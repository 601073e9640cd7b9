/*
 * Lets notifications posted to the given channel show as launcher badges.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class ChannelBadgeCompat {
    public static void showBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }
}

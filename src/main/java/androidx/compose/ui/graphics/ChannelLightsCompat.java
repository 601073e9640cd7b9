package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

/**
 * Notification-channel helpers called only from API 26 on.
 */
public final class ChannelLightsCompat {
    /**
     * Called before each channel is built; the call carries no argument and no result, so it has
     * nothing to do.
     */
    public static void noOp() {
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}

package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class t_2 {
    public static void h(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }
}

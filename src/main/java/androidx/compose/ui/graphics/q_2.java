package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class q_2 {
    public static void k(NotificationChannel notificationChannel, String description) {
        notificationChannel.setDescription(description);
    }
}

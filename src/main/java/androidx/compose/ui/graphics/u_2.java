package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class u_2 {
    /**
     * The licence channel, of default importance (3); its id is the one the licence notification
     * is posted to.
     */
    public static NotificationChannel d(String name) {
        return new NotificationChannel("com.teamsystem.cassaessential.license", name, 3);
    }
}

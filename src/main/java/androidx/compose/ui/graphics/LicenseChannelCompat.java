package androidx.compose.ui.graphics;

import android.app.NotificationChannel;

public final class LicenseChannelCompat {
    /**
     * The licence channel, of default importance (3); its id is the one the licence notification
     * is posted to.
     */
    public static NotificationChannel licenseChannel(String name) {
        return new NotificationChannel("com.teamsystem.cassaessential.license", name, 3);
    }
}

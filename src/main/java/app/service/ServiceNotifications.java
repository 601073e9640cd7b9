/*
 * Puts the calling Service into the foreground with a notification that shows the given text. On
 * Android O and later it builds a channel named after an app string, passes it through compat
 * helpers and hands it with the NotificationManager to NotificationReaderCompat, then builds the
 * notification, reads its small icon from private preferences and calls startForeground. Below O
 * the method returns without doing anything, so the service is not promoted.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.ui.graphics.ChannelLinesCompat;
import androidx.compose.ui.graphics.ChannelCopyCompat;
import androidx.compose.ui.graphics.NotificationReaderCompat;
import androidx.compose.ui.graphics.ChannelLightsCompat;

import com.pax.market.android.app.sdk.f;
import com.pax.market.android.app.sdk.g;

public final class ServiceNotifications {
    /**
     * Must be called on the service itself; messageTxt is set as the notification body without any
     * check.
     */
    public static void showForegroundNotification(Service service, String messageTxt) {
        final NotificationManager nmgr = (NotificationManager) service.getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelLightsCompat.noOp();
            final String channelName = service.getApplicationContext().getString(g.app_name);
            final NotificationChannel notificationChannel =
                    ChannelCopyCompat.newPaxStoreChannel(channelName);
            ChannelLinesCompat.clearSound(notificationChannel);
            ChannelCopyCompat.disableVibration(notificationChannel);
            NotificationReaderCompat.createNotificationChannel(nmgr, notificationChannel);
            final Notification.Builder notificationBuilder = NotificationReaderCompat.newPaxStoreNotificationBuilder(service.getApplicationContext());

            notificationBuilder.setContentText(messageTxt);
            final SharedPreferences preferences =
                    service.getSharedPreferences("PAXSTORE_SDK_FERENCE", Context.MODE_PRIVATE);
            // getInt falls back to the given icon when the key is absent, but throws if a non-int
            // value is stored under it.
            final int smallIcon =
                    preferences.getInt("sp_small_logo_icon", f.ic_notificaiton);
            notificationBuilder.setSmallIcon(smallIcon);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setShowWhen(true);

            // The fixed id 1002 means each call replaces the notification from the previous one;
            // startForeground rejects an id of zero.
            service.startForeground(1002, notificationBuilder.build());
        }
    }
}

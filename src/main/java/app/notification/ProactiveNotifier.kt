/*
 * Posts system notifications for proactive messages that open the messaging screen when tapped. On
 * construction it looks up the platform NotificationManager and, on Android O and later, registers
 * a notification channel with badge and lights turned on. Each call to show records the
 * conversation key and builds a message-category, auto-cancelling notification on the proactive
 * channel. It then posts the notification under that key, but only if the user allows
 * notifications for the app. A tap prefers the Zendesk messaging launcher intent and falls back to
 * the app's own launch intent.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ChannelLinesCompat
import androidx.compose.ui.graphics.NotificationReaderCompat
import androidx.compose.ui.graphics.ChannelLightsCompat
import androidx.compose.ui.graphics.ChannelBadgeCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resource_ids.DrawableIds
import messaging.screen.MessagingLauncher
import zendesk.android.Zendesk

class ProactiveNotifier(
    notificationStore: NotificationStore,
    val context: Context
) {

    @DrawableRes
    val notificationIcon: Int = DrawableIds.zma_default_notification_icon

    val notificationIds = ArrayList<Int>()

    /**
     * Stays null when the system service is missing or not a NotificationManager, and in that case
     * init skips channel setup.
     */
    val notificationManager: NotificationManager? = run {
        val systemService: Any? = context.getSystemService(Context.NOTIFICATION_SERVICE)
        if (systemService is NotificationManager) {
            systemService
        } else {
            null
        }
    }

    init {
        // Channels exist only from API 26, so older devices post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            ChannelLightsCompat.noOp()
            val channel = ChannelLinesCompat.newProactiveMessagingChannel()
            ChannelBadgeCompat.showBadge(channel)
            ChannelLightsCompat.enableLights(channel)
            NotificationReaderCompat.createNotificationChannel(notificationManager, channel)
        }
    }

    fun show(
        conversationKey: Int,
        title: String,
        body: String
    ) {
        // The key is recorded before the enabled check, so it is stored even when nothing ends up
        // being posted.
        notificationIds.add(conversationKey)

        val notification = NotificationCompat.Builder(
            context,
            PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID
        )
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(notificationIcon)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .apply {
                val messagingLauncher = Zendesk.instance
                    ?.run { MessagingLauncher(context, credentials) }
                // With no Zendesk instance, or no launcher intent, the app's launch intent is used
                // instead. If that is also null, no content intent is set and a tap only dismisses
                // the notification.
                val contentIntent = (
                    messagingLauncher?.intent?.apply {
                        // Clears any flags already set on the launcher intent before it is wrapped
                        // in the PendingIntent.
                        flags = 0
                    }
                        ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
                    )?.apply {
                    // Lets the opened activity see which conversation key the tap came from.
                    putExtra(NOTIFICATION_ID_EXTRA, conversationKey)
                }

                // Example: on API 30 the flag is FLAG_ONE_SHOT alone, while on API 31 it is
                // FLAG_ONE_SHOT or FLAG_IMMUTABLE, since Android 12 requires a mutability flag.
                var flag = PendingIntent.FLAG_ONE_SHOT
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) flag = flag or PendingIntent.FLAG_IMMUTABLE

                if (contentIntent != null) {
                    // Using conversationKey as the request code keeps PendingIntents for different
                    // conversations from matching each other.
                    setContentIntent(
                        PendingIntent.getActivity(context, conversationKey, contentIntent, flag)
                    )
                }
            }
            .build()

        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        if (notificationManagerCompat.areNotificationsEnabled()) {
            // Posting again with the same key replaces that conversation's earlier notification
            // rather than adding a second one.
            notificationManagerCompat.notify(conversationKey, notification)
        } else {
            Unit
        }
    }

    companion object {

        /**
         * On API 26 and later, a notification is shown only if a channel with this ID has been
         * registered.
         */
        const val PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID = "PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID"

        private const val NOTIFICATION_ID_EXTRA = "NOTIFICATION_ID"
    }
}

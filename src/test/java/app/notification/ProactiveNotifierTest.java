/*
 * Builds a ProactiveNotifier from a new NotificationStore and the application context, then reads
 * what was posted through Robolectric's shadow of NotificationManager. The channel is asserted
 * before any show call, so constructing the notifier alone must register it. show takes a numeric
 * id, a title and a text. Two posts with the same id leave one notification carrying the later
 * text.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A proactive message posted as a notification: on its own channel, under the conversation's
 * key, so a second message for the same key replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProactiveNotifierTest {

    @Test
    public void aMessageIsPostedOnTheProactiveChannelAndReplacedPerConversation() {
        Context context = ApplicationProvider.getApplicationContext();
        ProactiveNotifier notifier = new ProactiveNotifier(new NotificationStore(), context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This check runs before any show call, so the channel must exist from construction.
        assertNotNull(manager.getNotificationChannel(ProactiveNotifier.PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID));

        notifier.show(7, "Offerta", "Sconto del 10%");
        notifier.show(7, "Offerta", "Sconto del 20%");
        notifier.show(8, "Novità", "Nuovo menu");

        // Three calls use two distinct ids, 7 and 8, which gives two notifications.
        assertEquals(2, shadowOf(manager).size());
        Notification latest = shadowOf(manager).getNotification(7);
        // Id 7 holds the second call's text because it replaced the first.
        assertEquals("Sconto del 20%", latest.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ProactiveNotifier.PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID, latest.getChannelId());
    }
}

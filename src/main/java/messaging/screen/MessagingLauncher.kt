/*
 * Builds the Intent that opens MessagingActivity, with the channel key as its credentials extra.
 */
package messaging.screen

import android.content.Context
import android.content.Intent
import zendesk.android.ZendeskCredentials
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

internal class MessagingLauncher(context: Context, credentials: ZendeskCredentials) {
    /**
     * The extra holds the text channelKey= plus the key, so a key abc gives channelKey=abc.
     */
    val intent: Intent = Intent(context, MessagingActivity::class.java)
        .apply { this.credentials = "channelKey=${credentials.channelKey}" }
}

/*
 * Builds a MessagingLauncher from the channel key in the app's string resources and checks the
 * intent it exposes. The intent targets MessagingActivity and carries the credentials as a string
 * that parses back to equal credentials.
 */
package messaging.screen

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teamsystem.cassaessential.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zendesk.android.ZendeskCredentials
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingLauncherTest {

    /** The settings' customer service row: the messaging screen opens for the app's own channel. */
    @Test
    fun opensTheMessagingScreenWithTheChannelKeyTheScreenReadsBack() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val key = context.getString(R.string.zendesk_channel_key)

        val intent = MessagingLauncher(context, ZendeskCredentials(key)).intent

        // The component's class name is compared as a string, so only the target activity is
        // checked, not its package.
        assertEquals(MessagingActivity::class.java.name, intent.component!!.className)
        assertEquals(ZendeskCredentials(key), ZendeskCredentials.parse(intent.credentials))
    }
}

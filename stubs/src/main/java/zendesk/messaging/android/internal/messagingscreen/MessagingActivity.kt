// Stand-in for the messaging SDK's messaging screen (zendesk.messaging.android.internal.messagingscreen.
// MessagingActivity of the Zendesk messaging UI), which no registry serves; the SDK's conversation UI is a
// renderer and is not rebuilt. The app starts it through messaging.screen.MessagingLauncher with the
// channel key in the CREDENTIALS extra; it keeps that extra and shows a plain, empty screen.
package zendesk.messaging.android.internal.messagingscreen

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import messaging.screen.credentials

class MessagingActivity : ComponentActivity() {

    /** The CREDENTIALS extra it was started with ("channelKey=..."), null before onCreate. */
    var credentials: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentials = intent.credentials
        setContentView(FrameLayout(this))
    }
}

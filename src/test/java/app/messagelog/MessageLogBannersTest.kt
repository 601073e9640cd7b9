/*
 * Drives small banner and focus helpers against a real MessageLogView built under Robolectric with
 * a themed rendering. UnreadBannerRenderer, NewMessagesBannerUpdater and SeeLatestBannerRenderer
 * each take an incoming banner rendering or state and return a new one. The tests check the label,
 * banner type and colours these helpers produce and their effects on the view.
 * MessageLogFocusListener is fed global focus changes directly and should set the view's
 * inputFocused flag by the id of the newly focused view.
 */
package app.messagelog

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerType
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageLogBannersTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call builds a new view, so flags such as bannerDismissed do not carry between checks.
     * The primary colour set here is the one expected back in the unread banner state, with
     * onPrimaryColor -1.
     */
    private fun log() = MessageLogView(context).apply {
        rendering = MessageLogView.Rendering(
            MessageLogView.State(MessageLogView.MessagingTheme(primaryColor = 0xFF0000AA.toInt(), onPrimaryColor = -1))
        )
    }

    /** The unread banner: count in the label, theme colours, the dismiss click closes it. */
    @Test
    fun unreadBannerShowsTheCountInTheThemeColours() {
        val view = log()

        // Of the two counts passed, 4 and 5, the expected label reads 5.
        val rendering = UnreadBannerRenderer(view, 4, 5).invoke(ButtonBannerRendering())

        assertEquals(
            ButtonBannerState(ButtonBannerType.NEW_MESSAGES, "5 new messages", true, 0xFF0000AA.toInt(), 0xFF0000AA.toInt(), -1),
            rendering.c
        )
        rendering.b.invoke()
        assertTrue(view.bannerDismissed)
    }

    /** Exactly 100 unread messages take the fixed "99+" label. */
    @Test
    fun hundredUnreadTakeThePlusLabel() {
        // The updater starts from a default ButtonBannerState, so the label comes only from the
        // updater and the count of 100.
        val state = NewMessagesBannerUpdater(100, log()).invoke(ButtonBannerState())

        assertEquals("99+ new messages", state.text)
    }

    /** The see-latest banner keeps the incoming secondary click and has its own label and kind. */
    @Test
    fun seeLatestBannerKeepsTheSecondaryClick() {
        val secondary = { }
        // The incoming rendering is rebuilt through toBuilder with only onSecondaryClick set, so
        // the check below can tell whether that same lambda instance came through.
        val incoming = ButtonBannerRendering().toBuilder().apply { onSecondaryClick = secondary }.let { ButtonBannerRendering(it) }

        val rendering = SeeLatestBannerRenderer(log(), listOf("a", "b")).invoke(incoming)

        assertEquals(ButtonBannerType.SEE_LATEST, rendering.c.type)
        assertEquals("See latest", rendering.c.text)
        // This is reference equality (===), so an equal but new lambda would fail.
        assertTrue(rendering.b === secondary)
    }

    /** Focus on the message input marks the log's input as focused; focus elsewhere clears it. */
    @Test
    fun focusOnTheInputIsTracked() {
        val view = log()
        // The input is recognised only by its id, R.id.zuia_field_input.
        val input = View(context).apply { id = R.id.zuia_field_input }
        val listener = MessageLogFocusListener(view)

        // A null old focus is accepted, and the newly focused view alone decides the flag.
        listener.onGlobalFocusChanged(null, input)
        assertTrue(view.inputFocused)
        // Moving focus from the input to a view with no id clears the flag.
        listener.onGlobalFocusChanged(input, View(context))
        assertFalse(view.inputFocused)
    }
}

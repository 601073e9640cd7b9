/*
 * Checks QuickReplySubmitListener against a QuickReplyView assembled by hand under Robolectric.
 * Option views are added to the view's a container, and a rendering whose click listener collects
 * options goes into c. Invoking the listener with an id and a text is then expected to report one
 * QuickReplyOption and leave only the selected option's first child enabled.
 */
package quickreply

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView
import zendesk.ui.android.conversation.quickreply.QuickReplyView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickReplySubmitTest {

    /** Picking a quick reply: the rendering's listener gets the option, the other options are disabled. */
    @Test
    fun pickedOptionIsReportedAndTheOthersAreDisabled() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = QuickReplyView(context)
        // Three option views, so that the selected one sits between two unselected ones and the
        // assertions can tell them apart.
        val options = List(3) { QuickReplyOptionView(context).also { view.a.addView(it) } }
        val picked = mutableListOf<QuickReplyOption>()
        view.c = QuickReplyRendering(QuickReplyRendering.Builder().apply { clickListener = { picked += it } })
        // Only option 1 is selected, which is why its child alone is expected to stay enabled
        // below.
        options[1].isSelected = true

        QuickReplySubmitListener(view).invoke("yes", "Yes please")

        assertEquals(listOf(QuickReplyOption("yes", "Yes please")), picked)
        assertFalse(options[0].getChildAt(0).isEnabled)
        assertTrue(options[1].getChildAt(0).isEnabled)
        assertFalse(options[2].getChildAt(0).isEnabled)
    }

    /** With no listener set, the options are still disabled (nothing is reported). */
    @Test
    fun withoutListenerOptionsAreStillDisabled() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = QuickReplyView(context)
        // No rendering is put in c here, so nothing can receive the option, yet the single
        // unselected option must still end up disabled.
        val option = QuickReplyOptionView(context).also { view.a.addView(it) }

        QuickReplySubmitListener(view).invoke("no", "No")

        assertFalse(option.getChildAt(0).isEnabled)
    }
}

/*
 * Inflates design-library widgets under Robolectric and checks what they show. It covers the case
 * rule of the button, which parts of the fullscreen notification stay hidden without text, the
 * defaults of the badge and the search field, and the one-line list item that shows either a label
 * or a status pill. Views are found by resource id, so renaming an id in a layout breaks these
 * tests.
 */
package com.fenvevo.designlib

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.fenvevo.designlib.circuitui.components.SumUpBadge
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpFullscreenNotification
import com.fenvevo.designlib.circuitui.components.SumUpOneLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpSearchCTA
import app.ui.style.StatusStyle
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignLibTest {

    /**
     * Material components check the theme of the context they inflate in. The application context
     * is therefore wrapped in a MaterialComponents theme, which every widget in this class shares.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )

    @Test
    fun buttonShowsAllCapsLabelsInSentenceCase() {
        val button = SumUpButton(context)
        button.text = "PAY NOW"
        // An all-caps label is turned into sentence case.
        assertEquals("Pay now", button.text.toString())
        button.text = "Pay Now"
        // Mixed case is left as written, so only all-caps text is rewritten.
        assertEquals("Pay Now", button.text.toString())
    }

    @Test
    fun fullscreenNotificationHidesWhatItHasNoTextFor() {
        val notification = SumUpFullscreenNotification(context)
        notification.setDescription(null)
        notification.setPrimaryButtonTitle("Retry")

        // INVISIBLE, not GONE: the description is hidden but still holds its space in the layout.
        assertEquals(View.INVISIBLE, notification.findViewById<View>(designlib.R.id.notification_description).visibility)
        // The tertiary button was never given a title, and it is hidden too.
        assertEquals(View.INVISIBLE, notification.findViewById<View>(designlib.R.id.notification_tertiary_button).visibility)
        assertEquals("Retry", notification.findViewById<TextView>(designlib.R.id.notification_primary_button).text.toString())
    }

    @Test
    fun badgeAndSearchInflateWithTheirDefaults() {
        val badge = SumUpBadge(context)
        badge.text = "NEW"
        // Unlike the button, the badge keeps all-caps text unchanged.
        assertEquals("NEW", badge.text.toString())
        val search = SumUpSearchCTA(context)
        // The search field starts with no text.
        assertEquals("", search.findViewById<TextView>(designlib.R.id.tv_search).text.toString())
    }

    @Test
    fun oneLineItemShowsEitherItsLabelOrItsStatusPill() {
        val item = SumUpOneLineNavigationListItem(context)
        val label = item.findViewById<View>(com.fenvevo.designlib.circuitui.R.id.item_label)
        val pill = item.findViewById<View>(com.fenvevo.designlib.circuitui.R.id.status_pill)

        item.setStatusPill("Paid", StatusStyle.Confirm)
        assertEquals(View.VISIBLE, pill.visibility)
        assertEquals(View.GONE, label.visibility)

        // The later call wins. Each of the two setters shows its own view and sets the other to
        // GONE.
        item.setLabel("3 items")
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(View.GONE, pill.visibility)
    }
}

package dialog

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sheets and dialogs pad their content by the window insets of the sides they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WindowInsetsPaddingTest {
    private fun insets(imeVisible: Boolean) = WindowInsets.Builder()
        .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
        .setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 24, 0, 48))
        .setInsets(WindowInsets.Type.displayCutout(), Insets.of(0, 0, 90, 0))
        .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
        .setVisible(WindowInsets.Type.ime(), imeVisible)
        .build()

    @Test
    fun namedSidesArePaddedOthersKept() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.setPadding(1, 2, 3, 4)
        view.applyInsets(InsetSide.BOTTOM, InsetSide.HORIZONTAL)

        view.dispatchApplyWindowInsets(insets(imeVisible = false))
        // The top is not named, so it keeps its padding; the bottom takes the system bar.
        assertEquals(2, view.paddingTop)
        assertEquals(48, view.paddingBottom)
        // Both sides take the largest of the bar and cutout insets.
        assertEquals(90, view.paddingLeft)
        assertEquals(90, view.paddingRight)

        // With the keyboard shown, the bottom follows the keyboard.
        view.dispatchApplyWindowInsets(insets(imeVisible = true))
        assertEquals(300, view.paddingBottom)
    }

    @Test
    fun topTakesTheStatusBar() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.applyInsets(InsetSide.TOP)
        view.dispatchApplyWindowInsets(insets(imeVisible = false))
        assertEquals(24, view.paddingTop)
        assertEquals(0, view.paddingBottom)
    }
}

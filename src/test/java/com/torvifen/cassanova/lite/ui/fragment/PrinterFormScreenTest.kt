/*
 * Walks the settings tab to the printers screen and adds a printer through its form, typing into
 * the view binding and invoking the model drop-down's click listener directly. Before each next
 * input, waitFor polls the form's printerMachine.printerData until the previous input shows up in
 * it, so every step acts on the state the form has already taken in. Once the form has navigated
 * back to the printers list, a separate StorageHandle is polled until the printer is stored, and
 * its fields are checked.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A printer added on the settings tab's printer form (description typed, model picked, save) is
 * stored, and the form returns to the printers list.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterFormScreenTest {

    /**
     * Removes the computation scheduler handler set in the test so that later tests get the
     * default workers.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Checks the condition before each idle, so a condition that is already true returns at once;
     * 6000 tries with 10 ms sleeps give roughly a minute, after which it returns quietly and the
     * asserts fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(6000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPrinterAddedOnTheFormIsStored() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the form's background work on threads of this test's own, never on a computation worker an earlier test left busy
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.newThread() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        // Goes straight to the printers list by destination id instead of tapping through the
        // settings screen.
        host.navController.navigate(R.id.printerConfigurationFragment)
        shadowOf(Looper.getMainLooper()).idle()

        host.requireView().findViewById<android.view.View>(R.id.addPrinter).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is PrinterFragment }
        val form = host.childFragmentManager.primaryNavigationFragment as PrinterFragment
        val data = form.viewModel.printerMachine.printerData
        // Waits for the form to publish its initial printer data, so the typed description lands
        // on loaded state.
        waitFor { data.value != null }

        form.binding.description.setText("Bar")
        waitFor { data.value?.description == "Bar" }
        // The position passed to the listener is the index of POSIN in the form's model catalog.
        val posin = form.viewModel.printerMachine.modelCatalog.models.indexOfFirst { it.model == PrinterModel.POSIN }
        form.binding.model.onItemClickListener!!.onItemClick(ListView(activity), null, posin, posin.toLong())
        waitFor { data.value?.model == PrinterModel.POSIN }
        form.binding.save.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.printerConfigurationFragment }
        val storage = StorageHandle(activity.application)
        // The new handle reads the same stored printers that the form's save wrote.
        waitFor { storage.loadAll(Printer::class.java).isNotEmpty() }

        assertEquals(R.id.printerConfigurationFragment, host.navController.currentDestination?.id)
        val stored = storage.loadAll(Printer::class.java).single()
        assertEquals("Bar", stored.description)
        assertEquals(PrinterModel.POSIN, stored.model)
    }
}

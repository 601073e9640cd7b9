/*
 * Drives the printer delete flow inside a real MainActivity under Robolectric. A live printer is
 * saved through StorageHandle, then the settings tab's navigation host is moved to the printer
 * configuration screen. From there the delete-dialog direction is followed with that printer. The
 * test checks that the dialog was injected, that its message names the printer, and that its
 * positive button reads delete. Clicking the positive button must then remove the printer from
 * storage. The io scheduler runs on the test thread only during the final click.
 */
package app.callbacks2

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.DeletePrinterDialog
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragmentDirections
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The printers screen's delete action opens DeletePrinterDialog, a Hilt dialog through
 * DeletePrinterDialogHiltBase (attached to the activity's component), asking about that printer;
 * confirming deletes it through the printers screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class DeletePrinterDialogTest {

    /**
     * Clears the trampoline io scheduler set during the test, so it does not carry over to other
     * tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theDeleteActionAsksAboutThePrinterAndConfirmingDeletesIt() {
        // Written before the activity is built, so any read of the secure Android id during
        // startup gets this value.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val printer = PrinterImpl()
        printer.setId("printer-1")
        // The description "Bar" is what the dialog message must contain, and the id "printer-1" is
        // what the storage checks look for.
        printer.setDescription("Bar")
        printer.setModel(PrinterModel.EPSON_FP81II)
        printer.setLive(true)
        printer.setLastUpdate(Date())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val storage = StorageHandle(activity.application)
        // The printer is stored before navigation; the last two arguments are passed as null.
        storage.savePrinter(printer, null, null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the settings tab's host is not a NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        // NavController throws when an action is not reachable from the current destination, so
        // the configuration screen is opened before the delete direction is followed.
        host.navController.navigate(R.id.printerConfigurationFragment)
        shadowOf(Looper.getMainLooper()).idle()

        // What the printers list's delete button does (PrintersFragment: onDelete).
        host.navController.navigate(PrinterFragmentDirections.ToDeletePrinterDialog(printer))
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the child fragment manager holds no delete dialog, or more than one.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DeletePrinterDialog>().single()
        assertTrue(dialog.injectionDone)
        val alert = dialog.dialog as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(activity.getString(R.string.printers_delete_message, "Bar"),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.getString(R.string.common_delete), alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        // Confirms that the printer exists before the click, so the later check shows the click
        // removed it.
        assertTrue(storage.loadAll(Printer::class.java).any { it.id == "printer-1" })
        // Io work now runs on the calling thread, so the deletion finishes within performClick and
        // the following idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(alert.isShowing)
        assertTrue(storage.loadAll(Printer::class.java).none { it.id == "printer-1" })
    }
}

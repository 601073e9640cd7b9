package com.torvifen.cassanova.lite.ui.dialog

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.payment2.ProcedureState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.ui.fragment.ringUpByTiles
import com.torvifen.cassanova.lite.ui.fragment.storeBarItems
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The procedure dialogs: paying a bill in cash from the items tab's bill bar shows the receipt
 * procedure's dialog, which reports the procedure's progress to the bill's view model and asks the
 * e-receipt choice in its step list; an empty bill gets the procedure's message instead. (The invoice
 * procedure's dialog is checked where the invoice page issues an invoice, BillInvoiceTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ProcedureDialogsTest {

    // The app's start sets both managers; each test starts its own app.
    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun payingInCashShowsTheReceiptProcedureDialogUntilTheReceiptIsPrinted() {
        val activity = startBehindTheLicence()
        // Receipts print on the app's own test printer.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))

        // The items tab's tiles ring up the bill; its bill bar takes the payment.
        val screen = ringUpByTiles(activity)
        val host = screen.requireParentFragment() as NavHostFragment
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]

        val states = billViewModel.receiptProcedureMachine.observeState().test()
        screen.billBinding.paymentCash.performClick()
        var dialogTitle: String? = null
        var classicReceipt: Button? = null
        idleUntil {
            if (classicReceipt == null && host.navController.currentDestination?.id == R.id.receiptProcedureDialog) {
                val dialog = host.childFragmentManager.fragments.filterIsInstance<ReceiptProcedureDialog>().single()
                dialogTitle = dialog.requireView().findViewById<TextView>(R.id.toolbarTitle).text.toString()
                classicReceipt = dialog.requireView().findViewById<RecyclerView>(R.id.stepsRecyclerView)
                    .findViewById<Button>(R.id.bntClassicReceipt)
            }
            classicReceipt?.isShown == true && (billViewModel.procedureProgress.value ?: 0) > 0
        }

        // The dialog showed the receipt while it ran, and the procedure's progress reached the bill's
        // view model. The app's test printer is an online one, so the receipt then waits for the
        // customer's e-receipt choice, which the dialog's step list asks.
        assertEquals(activity.getString(R.string.receipt_title), dialogTitle)
        assertTrue(billViewModel.procedureProgress.value!! > 0)
        assertEquals(listOf(ProcedureState.STARTED), states.values().distinct())
        assertTrue(classicReceipt!!.isShown)

        // The customer takes a paper receipt: it prints, the procedure finishes and the dialog closes.
        classicReceipt!!.performClick()
        idleUntil {
            states.values().contains(ProcedureState.FINISHED) &&
                host.navController.currentDestination?.id != R.id.receiptProcedureDialog &&
                host.childFragmentManager.fragments.none { it is ReceiptProcedureDialog }
        }
        assertTrue(states.values().contains(ProcedureState.FINISHED))
        assertTrue(host.navController.currentDestination!!.id != R.id.receiptProcedureDialog)
        assertTrue(host.childFragmentManager.fragments.none { it is ReceiptProcedureDialog })
    }

    @Test
    fun cashOnAnEmptyBillShowsTheProceduresMessage() {
        val activity = startBehindTheLicence()
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.itemNavigation }.childFragmentManager.primaryNavigationFragment as BillFragment

        // The procedure's own check of the bill answers, in the bill bar's snackbar.
        screen.billBinding.paymentCash.performClick()
        val message = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { message() != null }
        assertEquals(activity.getString(R.string.dialog_cant_print_empty_bill), message())
    }

    /**
     * Runs the main looper, letting the procedure's background work go on, until [done]: for at most
     * 60 s, so a slow machine still gets there.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** MainActivity started behind the licence check, with the bar's items and the app's own test printer stored. */
    private fun startBehindTheLicence(): MainActivity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        storeBarItems()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Behind the licence check: a stored, non-demo activation that licenses this device.
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        // The app's own test printer.
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        return activity
    }
}

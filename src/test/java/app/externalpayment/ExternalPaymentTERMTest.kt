package app.externalpayment

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.SessionHolder
import app.externalpayment.step.EPPollingStep
import app.procedure.unwrap
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.ReceiptProcedureDialog
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentType
import sales.SalesType
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * An external (QR) payment through the backend stand-in's payments API: the receipt procedure
 * opens the payment, shows its QR and polls it; once the customer has paid at the QR's address,
 * the bill is stored with the payment the API reports.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalPaymentTERMTest {

    private val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("cassanova.backend.domain")
        SessionHolder.apiClient = null
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun aQrPaymentPaidByTheCustomerIsStored() {
        // The app reaches the stand-in; the payments client is made at the app's start.
        System.setProperty("cassanova.backend.domain", server.domain())
        SessionHolder.apiClient = null
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        SessionHolder.authManager.saveCredentials("token", "demo", "demo")
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))

        // 15.20 paid with the QR payment system, handed to the receipt procedure as the payment
        // screen hands its bill.
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val bill = billViewModel.billMachine.getCurrentBill()
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val goods = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        goods.setId("department-1")
        goods.setDescription("Goods")
        goods.setDescriptionReceipt("Goods")
        bill.items.add(BillItemImpl().setId("line-0").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal.ONE).setPrice(BigDecimal("15.20")).setDepartment(goods))
        val qrPay = CustomPaymentImpl()
        qrPay.setId("custom-1")
        qrPay.setDescription("QR pay")
        qrPay.setPaymentSystem("qrpay")
        bill.payments = mutableListOf(PaymentImpl().apply {
            id = "payment-1"; idBill = bill.id; paymentType = PaymentType.CUSTOM; setAmount(BigDecimal("15.20"))
            change = BigDecimal.ZERO; idCustomPayment = "custom-1"; customPayment = qrPay
        })
        bill.amount = BigDecimal("15.20")
        bill.change = BigDecimal.ZERO
        billViewModel.receiptProcedureMachine.startProcedure(bill, null).subscribe()

        // The customer pays at the QR's address.
        val polling = waitFor({ "${billViewModel.receiptProcedureMachine.currentProcedure?.getCurrentStepOrNull()?.unwrap()} ${billViewModel.receiptProcedureMachine.statusSubject.value?.status} ${dialogTexts(activity)}" }) {
            billViewModel.receiptProcedureMachine.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? EPPollingStep }
        val pay = URL(polling.pollingStepInfo!!.qr).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        assertEquals(200, pay.responseCode)

        waitFor { dialogView(activity)?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.findViewById<Button>(R.id.bntClassicReceipt) }
            .performClick()
        val stored = waitFor { StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.firstOrNull() as Bill? }
        assertEquals(PaymentType.OTHER, stored.payments.single().paymentType)
        assertEquals(0, BigDecimal("15.20").compareTo(stored.payments.single().amount))
        assertEquals("qrpay", stored.payments.single().note)
    }

    private fun dialogView(activity: MainActivity): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ReceiptProcedureDialog>().firstOrNull()?.view

    private fun <T> waitFor(state: () -> String = { "" }, read: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached: " + state())
    }

    private fun dialogTexts(activity: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        dialogView(activity)?.let(::walk)
        return texts
    }
}

package androidx.navigation

import app.ui.adapter.ReceiptStepAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import app.callbacks.RecyclerPagingState
import app.payment2.PrinterSettings
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import app.bill.totals.BillingUtils
import app.util5.DeviceLicenseUtils.newUuid
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import java.math.BigDecimal
import payment.PaymentType

// Runs one of several lambda bodies, chosen by [a], against the captured object [b].
class y_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Kinds 4 (CreditNoteProcedureDialog's step list), 6 (DocumentsFragment's daily closure result) and 13 (the bill
     * bar's payment keys: the bill paid in full one way) are the kinds this build constructs; the others are kept out
     * in y_2UncalledCases.kt.
     */
    override fun invoke(o: Any?): Any? {
        return when (a) {
            4 -> {
                val dialog = b as CreditNoteProcedureDialog
                val state = o as RecyclerPagingState<PrinterSettings>
                state.dataSource = ReceiptStepAdapter(dialog::cancelProcedure)
                state.layoutManager = LinearLayoutManager(dialog.context)
                Unit
            }
            6 -> {
                val fragment = b as DocumentsFragment
                val success = o as Boolean
                // Swipe refresh is disabled as well as stopped. The snackbar appears only when
                // reconciliation failed.
                fragment.binding.documentsLoading.isEnabled = false
                fragment.binding.documentsLoading.isRefreshing = false
                if (!success) { fragment.showSnackbar(fragment.binding.coordinator, R.string.documents_reconciliation_error) }
                Unit
            }
            13 -> {
                // A null payment type leaves the bill's existing payments untouched, but the
                // amount and change are still reset.
                val paymentType = b as PaymentType?
                val bill = o as Bill
                val total = BillingUtils.getItemsTotal(bill.items)
                val billId = bill.id
                // For an items total of 12.50, the bill gets exactly one payment of 12.50 with
                // zero change. That payment has a fresh id and points back at the bill id.
                if (paymentType != null) bill.payments = listOf(PaymentImpl().also { it.id = newUuid(); it.idBill = billId; it.paymentType = paymentType; it.amount = total; it.change = BigDecimal.ZERO })
                // The bill amount always becomes the items total, whether or not a payment was
                // built.
                bill.amount = total
                bill.change = BigDecimal.ZERO
                Unit
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}

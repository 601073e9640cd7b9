package androidx.navigation

import app.ui.adapter.ReceiptStepAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import app.callbacks.RecyclerPagingState
import app.payment2.PrinterSettings
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment

// Runs one of several lambda bodies, chosen by [a], against the captured object [b].
class y_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Kinds 4 (CreditNoteProcedureDialog's step list) and 6 (DocumentsFragment's daily closure result) are the
     * kinds this build constructs; the others are kept out in y_2UncalledCases.kt.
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
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}

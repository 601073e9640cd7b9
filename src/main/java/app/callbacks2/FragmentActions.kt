package app.callbacks2

import app.callbacks.submitItems
import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class FragmentActions(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 2 (BillPaymentsReceiptFragment's receipt procedure state), 4 (DocumentsSettingsFragment's
     * save result) and 5 (the home items' tiles) are the kinds a file constructs; the others are kept
     * out in FragmentActionsUncalledCases.kt.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            2 -> {
                val fragment = target as BillPaymentsReceiptFragment
                val state = argument as ProcedureState
                // The emit click starts a procedure only while this state is IDLE.
                fragment.state.set(state)
                return Unit
            }
            4 -> {
                val fragment = target as DocumentsSettingsFragment
                val errors = argument as List<DocumentsSettingsViewModel.SettingsError>
                // Any error keeps the screen open: each error marks its field, then one snackbar
                // is shown. An empty list closes the fragment.
                if (errors.any()) {
                    for (error in errors) when (error) {
                        DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER -> fragment.binding.receiptPrinterLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                    }
                    val coordinator = fragment.binding.coordinator
                    fragment.showSnackbar(coordinator, com.teamsystem.cassaessential.R.string.common_check_errors)
                } else {
                    fragment.goBack()
                }
                return Unit
            }
            5 -> {
                val fragment = target as HomeItemsFragment
                val items = argument as List<*>
                val rv = fragment.binding.items
                rv.submitItems(items)
                return Unit
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}

package androidx.navigation.fragment

import app.billing.BillPaymentsReceiptModel
import app.ui.BillPaymentsReceiptFragment

/**
 * R8 lambda group of the app (placed in a borrowed package), chosen by [kind] on [target]. Kind 3
 * (BillPaymentsReceiptFragment's receipt model, on the main thread): a change of the typed codes
 * clears the error the last emit left on the tax code field (FunctionAdapter kind 1 sets it for an
 * invalid tax code). The fields themselves are the user's and are not written back.
 */
class OneArgDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        3 -> {
            val binding = (target as BillPaymentsReceiptFragment).binding
            p1 as BillPaymentsReceiptModel
            binding.taxCodeLayout.error = null
            Unit
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}

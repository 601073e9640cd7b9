package app.callbacks2

import app.callbacks.submitItems
import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class FragmentActions(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 2 (BillPaymentsReceiptFragment's receipt procedure state) and 5 (the home items' tiles) are the
     * kinds a file constructs; the others are kept out in FragmentActionsUncalledCases.kt.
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

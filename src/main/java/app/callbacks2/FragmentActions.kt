package app.callbacks2

import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class FragmentActions(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 2 (BillPaymentsReceiptFragment's receipt procedure state) is the one kind a file constructs; the
     * others are kept out in FragmentActionsUncalledCases.kt.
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
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}

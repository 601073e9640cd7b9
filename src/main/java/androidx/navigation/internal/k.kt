package androidx.navigation.internal

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.BillMachine.Companion.lastRemovableIndex

/**
 * Runs one of several callbacks, selected by [a], on the captured object [b].
 */
public class k : (Any?) -> Any? {
    /**
     * Branch selector for invoke. Kinds 1 and 19 have their own branch here, and any other value
     * throws IllegalArgumentException.
     */
    @JvmField
    public val a: Int

    /**
     * Captured target. Its runtime type must match the branch chosen by a, or the cast in invoke
     * throws ClassCastException.
     */
    @JvmField
    public val b: Any?

    public constructor(action: Function0<*>) {
        // The action-only constructor always selects branch 1, which runs the action with no
        // argument.
        a = 1
        b = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 1 (ReconcileEventHandler's start callback) and 19 (BillTaskCallable's removal of the selected
        // line) are the kinds this build constructs; the others are kept out in kUncalledCases.kt.
        return when (a) {
            1 -> {
                (b as Function0<*>).invoke()
                // The action's own result is dropped, so this branch always yields Unit.
                Unit
            }
            19 -> {
                val machine = b as BillMachine
                val bill = p1 as Bill
                val items = bill.items
                if (items != null) {
                    // getOrNull makes an out-of-range index (-1: nothing removable) a no-op instead of throwing.
                    // remove drops the first element equal to the selected item.
                    val item = items.getOrNull(machine.getCurrentBill().lastRemovableIndex())
                    if (item != null) {
                        bill.items.remove(item)
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }

    /**
     * kind selects the invoke branch. target must have the type that branch casts b to.
     */
    public constructor(target: Any?, kind: Int) {
        a = kind
        b = target
    }
}

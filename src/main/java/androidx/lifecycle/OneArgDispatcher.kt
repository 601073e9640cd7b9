package androidx.lifecycle

import com.torvifen.cassanova.bl.bill.entity.BillItem

/**
 * Single-argument function shared by several call sites; [a] selects the behaviour
 * and [b] holds the value captured by that call site.
 */
public class OneArgDispatcher(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {
    /**
     * Kind 11 (BillTaskCallable's refund of the last line) is the kind this build constructs; the others are
     * kept out in OneArgDispatcherUncalledCases.kt.
     */
    override fun invoke(p1: Any?): Any? = when (a) {
        11 -> {
            val item = b as BillItem
            // p1 is ignored, and every call marks the item as refunded.
            item.refund = true
            Unit
        }
        else -> throw IllegalArgumentException("no kind " + a)
    }
}

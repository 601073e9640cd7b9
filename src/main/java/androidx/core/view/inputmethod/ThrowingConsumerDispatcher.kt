package androidx.core.view.inputmethod

import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import function.ThrowingConsumer

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the captured receiver. Kind 8
 * (the customers list's add) is the kind a file constructs; the others are kept out in
 * ThrowingConsumerDispatcherUncalledCases.kt.
 */
class ThrowingConsumerDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ThrowingConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            8 -> {
                target as CustomersFragment
                target.openCustomerDetails(null)
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}

package app.callbacks2

import app.ui.BillPaymentsReceiptFragment

/**
 * Single-argument callback that picks its behaviour by [tag] and acts on [subject].
 */
class DispatchingCallback(
    val subject: Any?,
    val tag: Int,
) : Function1<String, Unit> {
    /**
     * Tag 3 (BillPaymentsReceiptFragment's camera dialog: the scanned lottery code) is the one tag a file
     * constructs; the others are kept out in DispatchingCallbackUncalledCases.kt.
     */
    override fun invoke(p1: String) {
        return when (tag) {
            3 -> {
                val thisRef = subject as BillPaymentsReceiptFragment
                val newValue = p1
                thisRef.binding.lotteryCode.setText(newValue)
            }

            else -> throw IllegalArgumentException("no tag " + tag)
        }
    }
}

package app.ui

/**
 * What the camera dialog reads, handed on by [kind]: kind 1 puts a scanned tax code into
 * BillPaymentsReceiptFragment's tax code field (its text watcher stores it in the receipt model).
 */
class SwitchCallback(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(code: String) {
        when (kind) {
            1 -> (target as BillPaymentsReceiptFragment).binding.taxCode.setText(code)
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}

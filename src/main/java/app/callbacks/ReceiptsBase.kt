package app.callbacks

import androidx.fragment.app.DialogFragment
import app.callbacks2.BaseDocumentNumberingDialog

/**
 * Shared one-argument callback that works on the captured [target]; [id] selects which callback it stands for.
 */
class ReceiptsBase(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    /**
     * Id 1 (BaseDocumentNumberingDialog's save result) is the id the built code constructs; the others are kept
     * out in ReceiptsBaseUncalledCases.kt.
     */
    override fun invoke(o1: Any?): Any? {
        return when (id) {
            1 -> {
                val fragment: DialogFragment = target as BaseDocumentNumberingDialog
                // o1 must be a non-null Boolean. The dialog is dismissed only when it is true.
                if (o1 as Boolean) {
                    fragment.dismiss()
                }
                Unit
            }
            else -> throw IllegalArgumentException("no id " + id)
        }
    }
}

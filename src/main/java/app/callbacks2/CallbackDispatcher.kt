package app.callbacks2

import android.view.View
import app.callbacks.bindAdapter
import app.ui.adapter.DropdownAdapter2

/**
 * A dialog's callback over its [view], chosen by [kind]. Kind 0 (BaseDocumentNumberingDialog): the numbering
 * parts loaded by the view model (BackgroundLoadTask kind 0: prefix, then suffix) fill the parts drop-down,
 * which shows the selected one.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val view: View, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val dialog = target as BaseDocumentNumberingDialog
            dialog.getBinding().dropdownOptions.bindAdapter(DropdownAdapter2(view.context, p1 as List<*>))
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}

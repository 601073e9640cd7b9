package androidx.lifecycle

import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel

import app.callbacks2.BaseDocumentNumberingDialog

/** Lambda group: [a] selects the action that [invoke] runs on [b]. */
class c(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * Kind 3 (BaseDocumentNumberingDialog's view model, scoped to the dialog) is the kind the built code
     * constructs; the others are kept out in cUncalledCases.kt.
     */
    override fun invoke(): Any? {
        return when (a) {
            3 -> ViewModelProvider(b as BaseDocumentNumberingDialog).get(DocumentNumberingViewModel::class.java)
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}

package androidx.navigation

import com.torvifen.cassanova.lite.viewmodel.DescriptionResult
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import app.callbacks2.BaseDocumentNumberingDialog

// Several single-argument functions over two captured values [b] and [c]; [a] picks the body that runs.
class g(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    // Kind 1 (BaseDocumentNumberingDialog's saved numbering) is the kind the built code constructs; the others are
    // kept out in gUncalledCases.kt.
    override fun invoke(p1: Any?): Any? {
        return when (this.a) {
            1 -> {
                val receiver = b as BaseDocumentNumberingDialog

                receiver.createNumberingViewModel(
                    DocumentNumberingSelection.Existing(
                        (c as DescriptionResult.Success).documentNumbering
                    )
                )
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}

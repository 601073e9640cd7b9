package androidx.navigation.internal

import app.billing.DocumentNumberingTypeModel
import app.billing.NumberingPart
import app.callbacks.filterItems
import app.callbacks2.BaseDocumentNumberingDialog
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R

/**
 * R8 lambda group of the app (placed in a borrowed package), chosen by [a] on [b]. Kind 2
 * (BaseDocumentNumberingDialog's numbering model, on the main thread): the parts drop-down selects
 * and shows the model's part, and a change of the model clears the error an empty text left on the
 * text field. The text field itself is the user's and is not written back.
 */
class m_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (a) {
        2 -> {
            val dialog = b as BaseDocumentNumberingDialog
            val model = p1 as DocumentNumberingTypeModel
            dialog.getBinding().dropdownOptions.filterItems<NumberingPart> { it.type == model.documentNumberingType }
            dialog.requireView().findViewById<TextInputLayout>(R.id.descriptionLayout)?.error = null
            Unit
        }
        else -> throw IllegalArgumentException("no kind " + a)
    }
}

package app.callbacks

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import androidx.fragment.app.DialogFragment
import app.callbacks2.BaseDocumentNumberingDialog

/**
 * Shared one-argument callback that works on the captured [target]; [id] selects which callback it stands for.
 */
class ReceiptsBase(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    /**
     * Ids 1 (BaseDocumentNumberingDialog's save result) and 5 (OrganizationFragment's description) are the ids
     * the built code constructs; the others are kept out in ReceiptsBaseUncalledCases.kt.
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
            5 -> {
                val fragment = target as OrganizationFragment
                val event = o1 as TextViewAfterTextChangeEvent
                val source = fragment.viewModel.organizationSubject
                val current = source.value
                if (current != null) {
                    val organization = current as Organization
                    val text = event.editable!!
                    // Empty text is stored as null rather than "", so a blank name reads as
                    // absent.
                    organization.name = if (text.length == 0) null else event.editable!!.toString()
                    fragment.binding.descriptionLayout.error = null
                    // The same Organization instance is republished after being changed in place,
                    // so observers see the edit. Nothing is published when the source has no value
                    // yet.
                    source.onNext(current)
                }
                Unit
            }
            else -> throw IllegalArgumentException("no id " + id)
        }
    }
}

/*
 * Runs one of several one-argument callbacks on the captured target, with the id choosing the
 * branch and the casts on both target and argument. Id 1 closes a dialog on a true result. Id 3
 * either goes back on an empty problem list, or marks fields and shows a check-errors message. Id
 * 5 copies edited text into the organization held by the view model's subject and re-emits it.
 * Every branch returns Unit, and an unknown id throws.
 */
package app.callbacks

import app.billing.ValidationProblem
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import androidx.fragment.app.DialogFragment
import app.callbacks2.BaseDocumentNumberingDialog

/**
 * Shared one-argument callback that works on the captured [target]; [id] selects which callback it stands for.
 */
class ReceiptsBase(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    /**
     * Ids 1 (BaseDocumentNumberingDialog's save result), 3 (CategoryFragment's save result) and 5
     * (OrganizationFragment's description) are the ids the built code constructs; the others are kept
     * out in ReceiptsBaseUncalledCases.kt.
     */
    override fun invoke(o1: Any?): Any? {
        return when (id) {
            1 -> {
                val fragment: DialogFragment = target as BaseDocumentNumberingDialog
                // A false result leaves the dialog open.
                if (o1 as Boolean) {
                    fragment.dismiss()
                }
                Unit
            }
            3 -> {
                val fragment = target as CategoryFragment
                val list = o1 as List<*>
                // With no problems reported, the fragment goes back without touching the form.
                if (list.isEmpty()) {
                    fragment.goBack()
                } else {
                    for (item in list) {
                        // Only MISSING_DESCRIPTION sets a field error; other kinds change nothing
                        // here, but the message below is still shown.
                        when (item as ValidationProblem) {
                            ValidationProblem.MISSING_DESCRIPTION ->
                                fragment.binding.editTextDescription.error =
                                    fragment.getString(R.string.common_error_required_field)
                        }
                    }
                    val coordinator = fragment.binding.coordinator
                    fragment.showMessage(coordinator, R.string.common_check_errors)
                }
                Unit
            }
            5 -> {
                val fragment = target as OrganizationFragment
                val event = o1 as TextViewAfterTextChangeEvent
                val source = fragment.viewModel.organizationSubject
                val current = source.value
                // With no organization in the subject yet, the edit is dropped.
                if (current != null) {
                    val organization = current as Organization
                    val text = event.editable!!
                    // An empty field stores null rather than an empty name.
                    organization.name = if (text.length == 0) null else event.editable!!.toString()
                    fragment.binding.descriptionLayout.error = null
                    // Pushing the same, now changed, object back lets the subject's observers see
                    // the new name.
                    source.onNext(current)
                }
                Unit
            }
            else -> throw IllegalArgumentException("no id " + id)
        }
    }
}

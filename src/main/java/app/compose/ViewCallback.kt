/*
 * Pushes a single value into one of three fragments, picked by an integer id fixed when the
 * callback is built. A bill model fills the bill detail screen, document settings fill two printer
 * dropdowns and the receipt fields, and a text change event updates the organization's district.
 * The callback takes the value as its one argument and returns Unit. Target and argument are cast
 * with as, so a mismatched pair throws ClassCastException, and an unknown id throws
 * IllegalArgumentException.
 */
package app.compose

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import app.billing.DocumentsSettings
import app.billing.PrinterInfo
import app.callbacks.bindAdapter
import app.callbacks.submitItems
import app.payment2.BillModel
import app.callbacks.filterItems
import app.callbacks.getSelectedItem
import app.ui.adapter.TitleDropdownAdapter
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target].
 */
class ViewCallback(
    val target: Any?,
    val callbackId: Int
) : (Any?) -> Any? {
    /**
     * CUSTOM_ID_BILL_MODEL (BillDetailFragment's bill model) and CUSTOM_ID_DOCUMENTS_SETTINGS
     * (DocumentsSettingsFragment fills its form) and CUSTOM_ID_TEXT_CHANGE_EVENT_BASE (OrganizationFragment's
     * district) are the ids files construct; the others are kept
     * out in ViewCallbackUncalledCases.kt.
     */
    override fun invoke(head: Any?): Any? = when (callbackId) {
        CUSTOM_ID_BILL_MODEL -> {
            val fragment = target as BillDetailFragment
            val billModel = head as BillModel
            fragment.binding.total.text = billModel.summary
            fragment.binding.billItems.submitItems(billModel.itemModels)
            Unit
        }
        CUSTOM_ID_DOCUMENTS_SETTINGS -> {
            val fragment = target as DocumentsSettingsFragment
            val docs = head as DocumentsSettings
            val receiptPrinter = fragment.binding.receiptPrinter
            val context = fragment.context
            val printers = docs.printers

            val courtesy = docs.receiptCourtesy
            val isVat = docs.receiptVatSummary

            // If the context is null, let is skipped and bindAdapter receives null. A non-null
            // context that is not a BaseActivity makes the cast throw.
            receiptPrinter.bindAdapter((context as BaseActivity?)?.let {
                TitleDropdownAdapter(it, printers)
            })

            // Printers are compared by value, not identity, and the selection is changed only when
            // it differs. A null settings printer matches only a null selection value.
            if (fragment.binding.receiptPrinter.getSelectedItem<PrinterInfo>()?.value != docs.receiptPrinter?.value) {
                fragment.binding.receiptPrinter.filterItems { printer: PrinterInfo ->
                    printer.value == docs.receiptPrinter?.value
                }
            }
            // Both fields are written only when they differ, so a field that already holds the
            // setting is left untouched.
            if (fragment.binding.receiptVatSummary.isChecked != isVat) {
                fragment.binding.receiptVatSummary.isChecked = isVat
            }
            // A null text gives null here, which differs from any non-null courtesy string.
            if (fragment.binding.receiptCourtesy.text?.toString() != courtesy) {
                fragment.binding.receiptCourtesy.setText(courtesy)
            }

            val invoicePrinter = fragment.binding.invoicePrinter
            // The invoice dropdown is bound to the same printers list as the receipt dropdown and
            // is checked against the invoice printer's value.
            invoicePrinter.bindAdapter((fragment.context as BaseActivity?)?.let {
                TitleDropdownAdapter(it, printers)
            })
            if (fragment.binding.invoicePrinter.getSelectedItem<PrinterInfo>()?.value != docs.invoicePrinter?.value) {
                fragment.binding.invoicePrinter.filterItems { printer: PrinterInfo ->
                    printer.value == docs.invoicePrinter?.value
                }
            }
            Unit
        }
        CUSTOM_ID_TEXT_CHANGE_EVENT_BASE -> {
            val fragment = target as OrganizationFragment
            val event = head as TextViewAfterTextChangeEvent
            // The edit is ignored when the subject holds no organization yet.
            val subject = fragment.viewModel.organizationSubject
            val current = subject.value
            if (current != null) {
                val organization = current as Organization
                // An empty field stores null rather than an empty string. The double-bang throws
                // NullPointerException if the event has no editable.
                organization.district = if (event.editable!!.length == 0) null else event.editable!!.toString()
                fragment.binding.districtLayout.error = null
                // The same mutated instance is re-emitted, so subscribers receive the changed
                // organization.
                subject.onNext(current)
            }
            Unit
        }
        else -> throw IllegalArgumentException("no callbackId " + callbackId)
    }

    companion object {
        /**
         * These are the only ids invoke accepts.
         */
        const val CUSTOM_ID_BILL_MODEL = 3
        const val CUSTOM_ID_DOCUMENTS_SETTINGS = 6
        const val CUSTOM_ID_TEXT_CHANGE_EVENT_BASE = 9
    }
}

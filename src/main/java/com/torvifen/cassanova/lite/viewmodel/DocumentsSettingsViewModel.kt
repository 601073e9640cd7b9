package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.billing.PrinterInfo
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.lite.ui.fragment.ChangeSettingField
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The documents settings form: which printer prints receipts and invoices, whether receipts show
 * the VAT summary, and the receipt's courtesy sentence.
 */
class DocumentsSettingsViewModel @Inject constructor(
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    data class Settings(
        /** The stored printers the drop-downs offer, each by its id and description. */
        val printers: List<PrinterInfo> = emptyList(),
        val receiptPrinter: PrinterInfo? = null,
        val invoicePrinter: PrinterInfo? = null,
        val printVatIntoReceipt: Boolean = false,
        val courtesySentence: String? = null,
        /** When the invoice stands in for the receipt, the receipt has no courtesy sentence. */
        val enableInvoiceAsReceipt: Boolean = false,
    )

    enum class SettingsError {
        MISSING_DEFAULT_RECEIPT_PRINTER,
    }

    class State {
        val subject: BehaviorSubject<Settings> = BehaviorSubject.create()
    }

    val state = State()

    init {
        // The form opens with the stored settings and the stored printers to choose from.
        val receipt = storageHandle.getReceiptDocumentSettings()
        val invoice = storageHandle.getInvoiceDocumentSettings()
        @Suppress("UNCHECKED_CAST")
        val printers = (StorageHandle.getPrinters().records as List<Printer>?).orEmpty().map { PrinterInfo(it.id, it.description) }
        state.subject.onNext(
            Settings(
                printers = printers,
                receiptPrinter = printers.firstOrNull { it.key == receipt.idPrinter },
                invoicePrinter = printers.firstOrNull { it.key == invoice.idPrinter },
                printVatIntoReceipt = receipt.printVatIntoReceipt ?: false,
                courtesySentence = receipt.courtesySentence,
            )
        )
    }

    @Synchronized
    fun process(change: ChangeSettingField) {
        val current = state.subject.value ?: Settings()
        state.subject.onNext(
            when (change) {
                is ChangeSettingField.ReceiptPrinter -> current.copy(receiptPrinter = change.printer)
                is ChangeSettingField.InvoicePrinter -> current.copy(invoicePrinter = change.printer)
                is ChangeSettingField.PrintVatIntoReceipt -> current.copy(printVatIntoReceipt = change.enabled)
            }
        )
    }

    /**
     * Stores the form with the courtesy sentence read now. A receipt printer is required; the
     * invoice settings are written only when an invoice printer is chosen. Returns the errors,
     * empty when saved.
     */
    fun save(courtesyText: () -> String): List<SettingsError> {
        val settings = state.subject.value?.copy(courtesySentence = courtesyText().ifEmpty { null })
        val receiptPrinter = settings?.receiptPrinter ?: return listOf(SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER)
        storageHandle.saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().apply {
            idPrinter = receiptPrinter.key
            printVatIntoReceipt = settings.printVatIntoReceipt
            courtesySentence = settings.courtesySentence
        })
        settings.invoicePrinter?.let { invoicePrinter ->
            storageHandle.saveInvoiceDocumentSettings(InvoiceDocumentSettingsImpl().apply { idPrinter = invoicePrinter.key })
        }
        state.subject.onNext(settings)
        return emptyList()
    }
}

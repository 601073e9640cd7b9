/*
 * Holds printer choices and receipt options; every field defaults to empty, null or false.
 */
package app.billing

data class DocumentsSettings(
    val printers: List<PrinterInfo> = emptyList(),
    val receiptPrinter: PrinterInfo? = null,
    val invoicePrinter: PrinterInfo? = null,
    val receiptVatSummary: Boolean = false,
    val receiptCourtesy: String? = null,
)

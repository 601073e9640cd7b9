/*
 * Prints a short cash-change slip on a receipt printer. It resolves the target printer from
 * settings, then opens a document and writes the company header, a dashed rule, the current date
 * and time, and a blank line. After that it writes three rows, for change, delivered change and
 * missed change, each with an uppercased label and an amount aligned to the right margin. A
 * PrinterException aborts the document and is rethrown. The callback is notified only when the
 * document closes without one.
 */
package app.printing2

import android.content.Context

import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import com.torvifen.cassanova.storage.StorageHandle

import app.bill.totals.BillingUtils
import app.pos.resources.StringResources
import app.print.job.PrintJob
import app.print.queue.PrintQueue

import java.math.BigDecimal
import java.util.Date
import java.util.Locale

class CashChangePrinter(
    private val context: Context,
    private val change: BigDecimal,
    private val missedChange: BigDecimal,
    private val deliveredChange: BigDecimal
): PrintJob {

    override fun print(printerCallback: PrintQueue.Callback?) {
        val settings = BillDocumentSettingsManager.getInstance().settings
        var printerId: String
        var companyInfo: CompanyInfo? = null
        // With no printer on the bill document settings, the receipt document settings' printer is
        // used, and PrinterException(4) is thrown if that is null too. In that case companyInfo
        // stays null, because the company info is fetched only for the bill-settings printer with
        // printCompanyInfo set.
        if (settings.idPrinter == null) {
            printerId = StorageHandle.getInstance().getReceiptDocumentSettings().idPrinter
                    ?: throw PrinterException(4)
        } else {
            printerId = settings.idPrinter
            if (settings.printCompanyInfo) {
                companyInfo = StorageHandle.getInstance().getCompanyInfo()
            }
        }
        // The driver lookup is outside the try, so a failure here propagates without abortDocument
        // being called.
        val receiptPrinter = ReceiptPrinting.getPrinterDriver(context, printerId)
        try {
        receiptPrinter.openDocument()
        receiptPrinter.printCompanyHeader(companyInfo)

        receiptPrinter.setTextStyle(8, 5, 5, *intArrayOf(3))

        // A row of dashes sized to lineWidth serves as the separator under the header.
        val line = ReceiptPrinting.padRightFitted("-", receiptPrinter.lineWidth, "-")
        receiptPrinter.writeLine(line)
        val now = Date()
        val billDateLine = ReceiptPrinting.padRightFitted(
                receiptPrinter.dateFormat.format(now) + "   " + receiptPrinter.timeFormat.format(now),
                receiptPrinter.lineWidth, " ")
        receiptPrinter.writeLine(billDateLine)
        var emptyLine = ReceiptPrinting.padRightFitted(" ", receiptPrinter.lineWidth, " ")
        receiptPrinter.writeLine(emptyLine)

        // print change given to customer
        var printerCurrencySymbols = receiptPrinter.printerName
        // The amount is padded to 10 columns, and the label gets whatever width is left. For
        // example, a 32-column line with a 10-character amount leaves 22 columns for the label.
        val changeFormatted = ReceiptPrinting.padLeftFitted(BillingUtils.formatAmountWithUnit(change, printerCurrencySymbols), 10)
        val changeLabel = receiptPrinter.context
            .getString(StringResources.cashInfinityCashChange)
            .uppercase(Locale.ROOT)
        // pad the label so that the amount ends at the right margin
        val labelSpaceChange = ReceiptPrinting.padRightFitted(changeLabel, receiptPrinter.lineWidth - changeFormatted.length, " ")
        receiptPrinter.writeLine(java.lang.String.format("%s%s", labelSpaceChange, changeFormatted))

        // print delivered change in case of a partial delivery
        val deliveredChangeFormatted = ReceiptPrinting
                .padLeftFitted(BillingUtils.formatAmountWithUnit(deliveredChange, printerCurrencySymbols), 10)
        val deliveredChangeLabel = receiptPrinter.context
            .getString(StringResources.cashInfinityCashChangeDelivered)
                .uppercase(Locale.ROOT)
        val labelSpaceDeliveredChange = ReceiptPrinting
                .padRightFitted(deliveredChangeLabel, receiptPrinter.lineWidth - deliveredChangeFormatted.length, " ")
        receiptPrinter.writeLine(
            java.lang.String.format("%s%s", labelSpaceDeliveredChange, deliveredChangeFormatted))

        // print missed change
        printerCurrencySymbols = receiptPrinter.printerName
        val missedChangeFormatted = ReceiptPrinting.padLeftFitted(BillingUtils.formatAmountWithUnit(missedChange, printerCurrencySymbols), 10)
        val missedChangeLabel = receiptPrinter.context
            .getString(StringResources.cashInfinityCashChangeMissed)
            .uppercase(Locale.ROOT)
        val labelSpaceMissedChange = ReceiptPrinting.padRightFitted(missedChangeLabel, receiptPrinter.lineWidth - missedChangeFormatted.length, " ")
        receiptPrinter.writeLine(java.lang.String.format("%s%s", labelSpaceMissedChange, missedChangeFormatted))

        // Finish comes before close. For ReceiptPrinterBase drivers, finishDocument is a fixed
        // no-op.
        receiptPrinter.finishDocument(true)
        receiptPrinter.closeDocument()
        } catch (pe: PrinterException) {
            // The document is aborted before rethrowing. ReceiptPrinterBase drivers leave
            // abortDocument empty.
            receiptPrinter.abortDocument()

            throw pe
        }
        // This is reached only after closeDocument returns normally.
        printerCallback!!.onPrinted()
    }
}

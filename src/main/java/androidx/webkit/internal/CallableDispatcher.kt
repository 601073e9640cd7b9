/*
 * Runs one of two background tasks chosen by kind. Kind 2 reads the PAX store parameters file of a
 * PaxStoreWorker target and turns its CUSTOM_ID into a PaxStoreOutcome, reporting Failure when the
 * file is missing or anything goes wrong. Any other kind treats the target as a DocumentsViewModel
 * and runs the non-fiscal daily closure. It checks demo activation and the configured receipt
 * printer, builds a ReconciliationImpl over the period since the last closure, prints it, resets
 * its live totals from the original ones, saves it in one database transaction and writes the new
 * closure date to a private file. That branch returns true only when the pair it builds carries no
 * error code.
 */
package androidx.webkit.internal

import android.content.Context
import android.util.Pair
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl.ChiusuraImpl
import com.torvifen.cassanova.bl.documents.entity.DocumentSettings
import com.torvifen.cassanova.bl.reconciliation.entity.PrinterReconciliationResponse
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker.PaxStoreOutcome
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
import app.printing2.ReceiptPrinter
import app.printing2.PrinterException
import app.printing2.ReceiptPrinting
import reconciliation.ReconciliationException
import app.sorting.ReconciliationHelper
import java.io.FileInputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONObject
import timber.log.Timber

/**
 * Shared callable body; [kind] selects which of the bundled tasks runs on [target].
 */
class CallableDispatcher(val target: Any?, val kind: Int) : Callable<Any?> {
    /**
     * Only the PAX store parameters (PaxStoreWorker, kind 2) and the daily closure
     * (DocumentsViewModel.reconcile, kind 3) are built; kinds 0 and 1 (WebView renderer, device
     * memory), which no built file constructs, are in
     * CallableDispatcherUncalledCases.kt, kept out of the build.
     * For the last kind, ReconciliationException is declared as a possible throw from call().
     */
    @Throws(ReconciliationException::class)
    override fun call(): Any? {
        // Kind 2 yields a PaxStoreOutcome, and every other kind yields a Boolean.
        return when (kind) {
            2 -> {
                val worker = target as PaxStoreWorker
                // The outer catch turns any failure not handled inside, such as the file failing
                // to open, into a logged Failure, so nothing thrown after the cast leaves call().
                try {
                    // With no .json file in the params folder, Failure comes before any file is opened.
                    val path = worker.findFilePath("json") ?: return PaxStoreOutcome.Failure
                    val content = FileInputStream(path).use { stream ->
                        try {
                            // The buffer is sized from available() and filled by one read, then
                            // decoded as UTF-8. A failure here logs and yields null, which the
                            // elvis below turns into Failure; use closes the stream either way.
                            val bytes = ByteArray(stream.available())
                            stream.read(bytes)
                            String(bytes, Charsets.UTF_8)
                        } catch (e: Throwable) {
                            Timber.tag("PAX_STORE").e(e, "Deserialize params error")
                            null
                        }
                    } ?: return PaxStoreOutcome.Failure
                    try {
                        // getString throws when CUSTOM_ID is absent or the text is not a JSON
                        // object, so bad content ends as Failure rather than a null id.
                        val customId = JSONObject(content).getString("CUSTOM_ID")
                        PaxStoreOutcome.Success(customId)
                    } catch (e: Throwable) {
                        Timber.tag("PAX_STORE").e(e, "Deserialize params error")
                        PaxStoreOutcome.Failure
                    }
                } catch (e: Throwable) {
                    Timber.tag("PAX_STORE").e(e, "Deserialize params error")
                    PaxStoreOutcome.Failure
                }
            }
            else -> {
                val model = target as DocumentsViewModel
                val app = model.application
                val user = model.currentOperatorManager.currentOperator

                // A demo activation skips the printer entirely: the pair gets 1 as its second
                // value, so the call returns false. A missing activation counts as not demo.
                val isDemo = StorageHandle.getActivation()?.demo == true
                val result: Pair<Any?, Any?> = if (isDemo) {
                    Pair.create(null, 1)
                } else {
                    val statements: DocumentSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
                    // With no printer configured, the second value is 4, which again gives false.
                    if (statements.idPrinter == null) {
                        Pair.create(null, 4)
                    } else {
                        val bb: ReceiptPrinter = try {
                            ReceiptPrinting.getPrinterDriver(app, statements.idPrinter)
                        } catch (aa: PrinterException) {
                            // If no driver can be obtained, the call returns at once with false,
                            // because the pair built here has 4 as its second value; nothing is
                            // printed or saved.
                            return Pair.create<Any?, Any?>(null, 4).second == null
                        }
                        // c only carries the new closure date. It is written to the closure file
                        // after the reconciliation has been saved.
                        val c = ChiusuraImpl()
                        val storage: ReconciliationImpl
                        // A connected printer gets the previous closure date as the start, which
                        // may be null, and true as the last builder argument. A disconnected one
                        // gets null as that argument instead.
                        if (bb.isConnected()) {
                            val lastClosure = StorageHandle.getInstance().getNonFiscalClosure()
                            val from = lastClosure?.ultimaChiusura
                            val to = Date()
                            c.ultimaChiusura = to
                            storage = ReconciliationHelper.buildReconciliation(app, from, to, true)
                        } else {
                            val lastClosure = StorageHandle.getInstance().getNonFiscalClosure()
                            // With no previous closure date, the start becomes the current date
                            // and time moved to the year 2000, so the period covers everything
                            // since that same day in 2000.
                            val from: Date = if (lastClosure.ultimaChiusura == null) {
                                val calendar = Calendar.getInstance()
                                calendar.time = Date()
                                calendar.set(Calendar.YEAR, 2000)
                                calendar.time
                            } else {
                                lastClosure.ultimaChiusura
                            }
                            val to = Date()
                            // Both branches store the same end date in c, so the saved closure
                            // date matches the end of the reconciled period.
                            c.ultimaChiusura = to
                            storage = ReconciliationHelper.buildReconciliation(app, from, to, null)
                        }

                        try {
                            // printXZReport must be exactly true to print the summary. False or
                            // null prints the full reconciliation.
                            val response: PrinterReconciliationResponse =
                                if (StorageHandle.getInstance().getReceiptDocumentSettings().printXZReport == true) bb.printReconciliationSummary(
                                    storage
                                ) else bb.printReconciliation(
                                    storage
                                )

                            // The number and serial from the printer replace the stored ones only
                            // when the response supplies them.
                            response.reconciliationNumber?.let {
                                storage.number = it.toLong()
                            }
                            response.serialNumber?.let {
                                storage.serialNumber = it
                            }
                            // The live figures are reset from their original counterparts before
                            // saving. Only the canceled-receipt amount and count fall back to zero
                            // when the original is null; the other fields take the original as it
                            // is, null included.
                            storage.receiptsCanceledAmount =
                                storage.originalReceiptsCanceledAmount ?: BigDecimal.ZERO
                            storage.receiptsCanceledCount = storage.originalReceiptsCanceledCount ?: 0
                            storage.creditNotesAmount = storage.originalCreditNotesAmount
                            storage.creditNotesCount = storage.originalCreditNotesCount
                            storage.invoicesAmount = storage.originalInvoicesAmount
                            storage.invoicesCount = storage.originalInvoicesCount
                            storage.firstInvoice = storage.originalFirstInvoice
                            storage.lastInvoice = storage.originalLastInvoice
                            storage.notCashedAmount = storage.originalNotCashedAmount
                            storage.receiptsAmount = storage.originalReceiptsAmount
                            storage.receiptsCount = storage.originalReceiptsCount
                            storage.deferredReceiptsAmount = storage.originalDeferredReceiptsAmount
                            storage.cashAmount = storage.originalCashAmount
                            storage.electronicAmount = storage.originalElectronicAmount
                            storage.discountOnPaymentAmount = storage.originalDiscountOnPaymentAmount
                            storage.ticketsAmount = storage.originalTicketsAmount
                            storage.ticketsCount = storage.originalTicketsCount
                            // The operator stored is the one current on the view model, and its id
                            // is null when there is no operator.
                            storage.userApp = user
                            storage.idUserApp = user?.id

                            // The same reset runs on each tax line, on each of its departments and
                            // on the receipt amount of each of its payments. A null tax list skips
                            // it.
                            storage.reconciliationTaxes?.forEach { tax ->
                                tax.receiptsCanceledAmount = tax.originalReceiptsCanceledAmount
                                tax.notCashedAmount = tax.originalNotCashedAmount
                                tax.creditNotesAmount = tax.originalCreditNotesAmount
                                tax.invoicesAmount = tax.originalInvoicesAmount
                                tax.receiptsAmount = tax.originalReceiptsAmount
                                tax.deferredReceiptsAmount = tax.originalDeferredReceiptsAmount
                                tax.cashAmount = tax.originalCashAmount
                                tax.electronicAmount = tax.originalElectronicAmount
                                tax.discountOnPaymentAmount = tax.originalDiscountOnPaymentAmount
                                tax.ticketsAmount = tax.originalTicketsAmount
                                tax.pendingGoodsAmount = tax.originalPendingGoodsAmount
                                tax.notCashedServicesAmount = tax.originalNotCashedServicesAmount
                                tax.notCashedGiftsAmount = tax.originalNotCashedGiftsAmount

                                tax.reconciliationTaxDepartments.forEach { department ->
                                    department.receiptsCanceledAmount =
                                        department.originalReceiptsCanceledAmount
                                    department.notCashedAmount = department.originalNotCashedAmount
                                    department.creditNotesAmount = department.originalCreditNotesAmount
                                    department.invoicesAmount = department.originalInvoicesAmount
                                    department.receiptsAmount = department.originalReceiptsAmount
                                    department.deferredReceiptsAmount =
                                        department.originalDeferredReceiptsAmount
                                    department.cashAmount = department.originalCashAmount
                                    department.electronicAmount = department.originalElectronicAmount
                                    department.discountOnPaymentAmount =
                                        department.originalDiscountOnPaymentAmount
                                    department.ticketsAmount = department.originalTicketsAmount
                                }

                                tax.reconciliationTaxPayments.forEach { payment ->
                                    payment.receiptsAmount = payment.originalReceiptsAmount
                                }
                            }

                            // The save runs inside one transaction. setTransactionSuccessful is
                            // reached only when saveReconciliation returns, and endTransaction and
                            // release sit in finally so the acquired database is released even
                            // when saving throws.
                            DatabaseManager.getInstance().acquire().apply {
                                beginTransaction()
                                try {
                                    ReconciliationHelper.saveReconciliation(storage, this)
                                    setTransactionSuccessful()
                                } finally {
                                    endTransaction()
                                    DatabaseManager.getInstance().release()
                                }
                            }
                            // The closure date is written as JSON to the private file
                            // chiusura_non_fiscale, replacing its content. Serialization and I/O
                            // failures are ignored, so the call still reports success.
                            try {
                                StorageHandle.getInstance().context
                                    .openFileOutput("chiusura_non_fiscale", Context.MODE_PRIVATE)
                                    .use {
                                        it.write(
                                            JSONSerializer.getInstance().getJSON(c).toString().toByteArray(Charsets.UTF_8)
                                        )
                                    }
                            } catch (e: JSONSerializerException) {
                            } catch (e: IOException) {
                            }

                            // A null second value is what makes the final comparison return true.
                            Pair.create(storage, null)
                        } catch (a: PrinterException) {
                            // A printer error keeps the reconciliation in the pair along with the
                            // printer's error code. When the error comes from printing, the reset,
                            // the save and the file write are skipped.
                            Pair.create(storage, a.errorCode)
                        }
                    }
                }
                // Only the second value decides the result: null means the closure completed, and
                // any code means false.
                result.second == null
            }
        }
    }
}

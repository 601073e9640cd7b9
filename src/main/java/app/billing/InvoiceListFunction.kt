/*
 * Loads one page of live invoices, optionally limited by a date range and by a starting number
 * parsed from the range label. It sorts the page on date and maps each bill to a ReceiptRow whose
 * label is the formatted document number, with the formatted date and the amount with the currency
 * symbol. The arguments are cast outside the try, so wrong types throw, while any later failure
 * returns an empty list.
 */
package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentFilterImpl
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
import app.formatting.asString
import billing.BillType
import app.db.query.BillInvoiceQuery
import app.filter.NumberFilter
import app.selection.SortOrder
import app.bill.totals.BillingUtils

class InvoiceListFunction(handle: StorageHandle?, private val viewModel: DocumentsViewModel) : (Any?, Any?, Any?) -> Any {

    override fun invoke(page: Any?, pageSize: Any?, range: Any?): List<ReceiptRow> {

        val context = viewModel.application
        page as Int
        pageSize as Int
        range as DateRange?

        return try {
            val filter = DocumentFilterImpl()
            filter.setLive(true)
            filter.setDateFrom(range?.from)
            filter.setDateTo(range?.to)
            filter.setBillType(arrayOf(BillType.INVOICE.toString()))
            // A numeric label sets the lower number bound, so "42" gives 42. A null or non-numeric
            // label gives null, and then no lower bound is set from the label.
            filter.numberFrom = range?.label?.toIntOrNull()
            val sorts = SortOrder()
            sorts.put("date", -1)
            val database = DatabaseManager.getInstance().acquire()
            val source = StorageHandle.getDocuments(
                page, pageSize, sorts, null, filter,
                BillInvoiceQuery(database, NumberFilter(filter.numberFrom, filter.numberTo)),
                database
            ).records

            // Null records or null entries are skipped instead of failing the mapping.
            source?.filterNotNull()?.map {
                val bill = it as Bill
                ReceiptRow(
                    bill.id,
                    BillingUtils.formatDocumentNumber(bill.invoice?.documentNumbering, bill.invoice.number),
                    bill.date.asString(context),
                    context.getString(R.string.common_amount, BillingUtils.formatAmount(bill.amount), viewModel.currencyManager.currencySymbol),
                    bill)
            } ?: emptyList()
        } catch (e: Throwable) {
            // A failure anywhere in the query or the mapping returns an empty page, the same as
            // having no matching invoices.
            emptyList()
        }
    }
}

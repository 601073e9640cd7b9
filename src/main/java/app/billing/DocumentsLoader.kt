/*
 * Loads one page of live receipts as ReceiptRow items. A DocumentFilterImpl and a date sort are
 * built from the optional DateRange, and StorageHandle.getDocuments runs them against a database
 * acquired from DatabaseManager. Each returned Bill is then formatted with the view model's
 * application and currency symbol.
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
import app.db.query.BillReceiptQuery
import app.filter.NumberFilter
import app.selection.SortOrder
import app.bill.totals.BillingUtils

class DocumentsLoader(handle: StorageHandle,
                      val documentsViewModel: DocumentsViewModel) : Function3<Int, Int, DateRange?, List<ReceiptRow?>?> {
    override operator fun invoke(offset: Int, limit: Int, dateRange: DateRange?): List<ReceiptRow?> {
        val viewModel = documentsViewModel
        val context = viewModel.application
        return try {
            val filter = DocumentFilterImpl()
            filter.setLive(true)
            filter.setDateFrom(dateRange?.from)
            filter.setDateTo(dateRange?.to)
            filter.setBillType(arrayOf<String?>(BillType.RECEIPT.toString()))
            // The range label doubles as the lowest receipt number; a label that is not an
            // integer, such as "abc", gives null.
            filter.receiptNumberFrom = dateRange?.label?.toIntOrNull()

            val sort = SortOrder()
            // Sorts on the date field with direction -1.
            sort.put("date", -1)

            val database = DatabaseManager.getInstance().acquire()
            val receiptRanges: NumberFilter = NumberFilter(filter.receiptNumberFrom, filter.receiptZNumber)
            val query = BillReceiptQuery(database, receiptRanges)
            // Records that are not a Bill are dropped, and null records give an empty list.
            StorageHandle.getDocuments(offset, limit, sort, null, filter, query, database).records?.filterIsInstance<Bill>()?.map { item ->
                val idDisplay = BillingUtils.formatReceiptNumber(item.receipt)
                // This value is the bill's date formatted as text; the amount string with the
                // currency symbol comes next.
                val amountDisplay = item.date.asString(context)
                val amountDisplay2 = context.getString(R.string.common_amount, BillingUtils.formatAmount(item.amount), viewModel.currencyManager.currencySymbol)
                ReceiptRow(item.id, idDisplay, amountDisplay, amountDisplay2, item)
            } ?: emptyList()
        } catch (error: Throwable) {
            emptyList()
        }
    }
}

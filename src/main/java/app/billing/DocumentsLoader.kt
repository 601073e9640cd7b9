package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentFilterImpl
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
import dates.DateFormatter
import documents.BillType
import app.db.query.BillReceiptQuery
import ranges.Range
import sorting.SortOrder
import app.bill.totals.BillingUtils

class DocumentsLoader(handle: StorageHandle,
                      val documentsViewModel: DocumentsViewModel) : Function3<Int, Int, DateRange?, List<ReceiptRow?>?> {
    override operator fun invoke(limit: Int, offset: Int, dateRange: DateRange?): List<ReceiptRow?> {
        val viewModel = documentsViewModel
        val context = viewModel.context
        return try {
            val filter = DocumentFilterImpl()
            filter.setLive(true)
            filter.setDateFrom(dateRange?.from)
            filter.setDateTo(dateRange?.to)
            filter.setBillType(arrayOf<String?>(BillType.RECEIPT.toString()))
            filter.receiptNumberFrom = dateRange?.label?.toIntOrNull()

            val sort = SortOrder()
            sort.put("date", -1)

            val database = DatabaseManager.getInstance().acquire()
            val receiptRanges: Range<Int?> = Range<Int?>(filter.receiptNumberFrom, filter.receiptNumberTo)
            val query = BillReceiptQuery(database, receiptRanges)
            StorageHandle.getDocuments(limit, offset, sort, null, filter, query, database).records?.filterNotNull()?.map { item ->
                val idDisplay = BillingUtils.formatReceiptNumber(item.receipt)
                val amountDisplay = DateFormatter.format(item.date, context)
                val amountDisplay2 = context.getString(R.string.common_amount, BillingUtils.formatAmount(item.amount), viewModel.currency.symbol())
                ReceiptRow(item.id, idDisplay, amountDisplay, amountDisplay2, item)
            } ?: emptyList()
        } catch (error: Throwable) {
            emptyList()
        }
    }
}

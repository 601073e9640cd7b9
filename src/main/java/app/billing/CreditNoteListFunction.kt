/*
 * Loads one page of live credit notes on receipts within an optional date range, sorted on date,
 * and turns each bill into a ReceiptRow holding its id, credit note label, formatted date, amount
 * with the currency symbol, and the bill itself. The untyped arguments are cast to the page, the
 * page size and a nullable DateRange, and any failure during the query or the mapping yields an
 * empty list.
 */
package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentFilterImpl
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.support.BillUtils
import app.db.migration.DatabaseManager
import app.formatting.asString
import billing.BillType
import app.db.query.BillCreditNoteQuery
import app.filter.NumberFilter
import app.selection.SortOrder
import app.bill.totals.BillingUtils

class CreditNoteListFunction(handle: StorageHandle?, private val viewModel: DocumentsViewModel) : (Any?, Any?, Any?) -> Any {

    override fun invoke(page: Any?, pageSize: Any?, range: Any?): List<ReceiptRow> {

        val context = viewModel.application

        // These casts run before the try, so arguments of the wrong type throw to the caller
        // instead of producing an empty page.
        page as Int
        pageSize as Int
        range as DateRange?

        return try {
            val filter = DocumentFilterImpl()
            filter.setLive(true)
            // A null range leaves both date bounds null.
            filter.setDateFrom(range?.from)
            filter.setDateTo(range?.to)
            filter.setBillType(arrayOf(BillType.CREDITNOTE_ON_RECEIPT.toString()))
            val sorts = SortOrder()
            sorts.put("date", -1)
            val database = DatabaseManager.getInstance().acquire()
            val source = StorageHandle.getDocuments(
                page, pageSize, sorts, null, filter,
                BillCreditNoteQuery(database, NumberFilter(filter.numberFrom, filter.numberTo)),
                database
            ).records

            // Null records give an empty list, and null entries inside the records are dropped
            // before mapping.
            source?.filterNotNull()?.map {
                val bill = it as Bill
                ReceiptRow(
                    bill.id,
                    BillUtils.getCreditNoteLabel(bill.creditNote),
                    bill.date.asString(context),
                    context.getString(R.string.common_amount, BillingUtils.formatAmount(bill.amount), viewModel.currencyManager.currencySymbol),
                    bill)
            } ?: emptyList()
        } catch (e: Throwable) {
            // Any Throwable, including one from row formatting, ends up as an empty page that
            // looks the same as a range with no credit notes.
            emptyList()
        }
    }
}

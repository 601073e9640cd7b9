/*
 * Loads one page of reconciliations as list items. It is invoked with a start offset, a page size
 * and an optional date range, and builds an enabled filter from them. It then queries sorted on
 * date and formats each record's number, reference date and receipts amount with the currency
 * symbol.
 */
package app.billing

import android.util.Log
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import app.sorting.ReconciliationHelper
import app.bill.totals.BillingUtils
import app.selection.SortOrder
import app.formatting.asString

class ReconciliationListMapper(val viewModel: DocumentsViewModel) : (Int, Int, DateRange?) -> List<ReconciliationItem> {
    override fun invoke(start: Int, maxResults: Int, dateRange: DateRange?): List<ReconciliationItem> {
        // The Application from the view model supplies the string resources and date formatting
        // below.
        val context = viewModel.application
        return try {
            // A null range leaves both date bounds and the number null. A label that parses as a
            // Long sets the number, so "42" gives 42, and any other label gives null.
            val filter = ReconciliationFilterImpl().apply {
                isEnabled = true
                dateFrom = dateRange?.from
                dateTo = dateRange?.to
                number = dateRange?.label?.toLongOrNull()
            }
            val result = ReconciliationHelper.queryReconciliations(
                filter,
                start,
                maxResults,
                null,
                SortOrder().apply { put("date", -1) },
            )

            // A null records list yields an empty page, and null entries are dropped before
            // mapping.
            result.records?.filterNotNull()?.map {
                ReconciliationItem(
                    id = it.id,
                    description = it.number.toString(),
                    date = it.referenceDate.asString(context),
                    amount = context.getString(
                        R.string.common_amount,
                        BillingUtils.formatAmount(it.receiptsAmount),
                        viewModel.currencyManager.currencySymbol
                    )
                )
            }.orEmpty()
        } catch (e: Exception) {
            // A failed query or mapping is logged and yields an empty page rather than propagating.
            Log.e("ReconciliationListMapper", "Failed to load reconciliations", e)
            emptyList()
        }
    }
}

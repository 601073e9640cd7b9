/*
 * Turns a bill into display data: a formatted items total with the currency symbol, and one
 * BillItemModel per bill item. Each item model gets the whole bill and its index. Equality and
 * hashCode use the same two values, so equal models hash alike.
 */
package app.payment2

import android.app.Application
import app.bill.totals.BillingUtils
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.manager.CurrencyManager

class BillModel(
    application: Application,
    currencyManager: CurrencyManager,
    bill: Bill,
) {
    val summary: String =
        "${BillingUtils.formatAmount(BillingUtils.getItemsTotal(bill.items))} ${currencyManager.currencySymbol}"
    /**
     * A null item list gives an empty list, not null.
     */
    val itemModels: List<BillItemModel> = bill.items?.mapIndexed { i, _ ->
        BillItemModel(
            application = application,
            currencyManager = currencyManager,
            bill = bill,
            index = i
        )
    } ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillModel) return false

        if (other.summary != summary) return false
        // The size check is needed because zip stops at the shorter list, so a prefix would
        // otherwise compare equal.
        if (other.itemModels.size != itemModels.size) return false
        for ((a, b) in itemModels.zip(other.itemModels)) {
            if (a != b) return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + summary.hashCode()
        result = 31 * result + itemModels.hashCode()
        return result
    }
}

/*
 * Sets the stored item's quantity and clears both variations. It edits the item it was built with
 * rather than one looked up in the passed bill, and leaves the preset fields as they are.
 */
package app.payment2

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import java.math.BigDecimal

internal class SetItemQuantity(
    val item: BillItem,
    val quantity: Int,
) : (Bill) -> Unit {
    override fun invoke(
        bill: Bill
    ) = item.run {
        this.quantity = BigDecimal.valueOf(this@SetItemQuantity.quantity.toLong())
        variation = null
        percentageVariation = null
    }
}

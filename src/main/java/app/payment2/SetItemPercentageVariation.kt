/*
 * Edits the item at itemIndex: sets its quantity and percentage variation, and clears the fixed
 * and preset variations. A null item list or an out-of-range index changes nothing.
 */
package app.payment2

import com.torvifen.cassanova.bl.bill.entity.Bill
import java.math.BigDecimal

internal class SetItemPercentageVariation(
    val itemIndex: Int,
    val quantity: Int,
    val percentageVariation: BigDecimal,
) : (Bill) -> Unit {
    override fun invoke(
        bill: Bill
    ) = bill.items?.getOrNull(itemIndex)?.run {
        this.quantity = BigDecimal.valueOf(this@SetItemPercentageVariation.quantity.toLong())
        variation = null
        this.percentageVariation = this@SetItemPercentageVariation.percentageVariation
        presetVariation = null
        idPresetVariation = null
    } ?: Unit
}

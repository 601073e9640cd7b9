/*
 * For the item at itemIndex, sets the quantity and a fixed variation and clears the percentage and
 * preset variations, so only one kind applies. An out-of-range index changes nothing.
 */
package app.payment2

import com.torvifen.cassanova.bl.bill.entity.Bill
import java.math.BigDecimal

internal class SetItemVariation(
    val itemIndex: Int,
    val quantity: Int,
    val variation: BigDecimal,
) : (Bill) -> Unit {
    override fun invoke(
        bill: Bill
    ) = bill.items.getOrNull(itemIndex)?.run {
        this.quantity = BigDecimal.valueOf(this@SetItemVariation.quantity.toLong())
        this.variation = this@SetItemVariation.variation
        percentageVariation = null
        idPresetVariation = null
        presetVariation = null
    } ?: Unit
}

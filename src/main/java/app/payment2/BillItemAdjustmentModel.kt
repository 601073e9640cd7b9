/*
 * Works out the display fields of one adjustment line of a bill, chosen by index. These are
 * whether it is a discount or a surcharge, whether it is absolute or a percentage, its unsigned
 * formatted value, its quantity and its refund flag. All are set once in the initializer. A null
 * items list or an out-of-range index leaves types and text null, quantity 1 and refund false.
 */
package app.payment2

import android.app.Application
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.manager.CurrencyManager
import app.bill.totals.BillingUtils
import app.ui.adapter.ItemType
import app.ui.adapter.DiscountType as VariationValueType
import java.math.BigDecimal

class BillItemAdjustmentModel(application: Application, currencyManager: CurrencyManager, bill: Bill, index: Int) : BillItemModel(application, currencyManager, bill, index) {
    @JvmField val adjustmentText: String?
    @JvmField val adjustmentType: ItemType?
    @JvmField val adjustmentValueType: VariationValueType?
    @JvmField val quantity: Int
    @JvmField val refund: Boolean
    init {
        val item: BillItem? = bill.getItems()?.getOrNull(index)
        if (item != null) {
            val variation: BigDecimal? = item.getVariation()
            val percentageVariation: BigDecimal? = item.getPercentageVariation()
            // Only a negative value makes a surcharge, and only if no set value is non-negative.
            // Variation -2 with no percentage gives SURCHARGE; no values, or variation 0, give
            // DISCOUNT.
            this.adjustmentType = if (variation == null && percentageVariation == null || (variation != null) && variation.compareTo(BigDecimal.ZERO) >= 0 || (percentageVariation != null) && percentageVariation.compareTo(BigDecimal.ZERO) >= 0) {
                ItemType.DISCOUNT
            } else {
                ItemType.SURCHARGE
            }
            this.adjustmentValueType = if (variation == null && percentageVariation == null || variation != null) VariationValueType.ABSOLUTE else VariationValueType.PERCENTAGE
            // The sign is dropped because the type carries it: variation -2.50 shows as
            // formatAmount(2.50), and no values show the formatted zero.
            adjustmentText = variation?.abs()?.let { variationAbs ->
                BillingUtils.formatAmount(variationAbs)
            } ?: (percentageVariation?.abs()?.let { percentageAbs ->
                BillingUtils.formatPrice(percentageAbs)
            } ?: BillingUtils.formatAmount(BigDecimal.ZERO))
            this.quantity = item.getQuantity()?.toInt() ?: 1
            this.refund = item.getRefund() == true
        } else {
            this.adjustmentType = null
            this.adjustmentValueType = null
            this.quantity = 1
            this.adjustmentText = null
            this.refund = false
        }
    }
}

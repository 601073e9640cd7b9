/*
 * Computes how much of an order has been paid, scaled to the currency's decimals. Each live
 * top-level item with a positive paid quantity gets a unit amount from its price, options and menu
 * or composition entries. That unit amount is multiplied by paid quantity and weight, then reduced
 * by whatever computeRoundedAmount returns for the item's variation. Paid covers are added, and
 * the order's own variation is handled the same way on the sum.
 */
package app.stock

import com.torvifen.cassanova.bl.risto.entity.Order
import com.torvifen.cassanova.bl.service.entity.Currency
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import app.util5.ResourceHelper.computeRoundedAmount

object OrderTotalCalculator {

    /**
     * Sums the paid part of the order's items and covers, applies the order's variation
     * and rounds the result to the currency's number of decimals.
     */
    @JvmStatic
    fun paidAmount(order: Order, currency: Currency): BigDecimal {
        // Only items with no idMenuOrderItem and a paid quantity above zero count; a null item
        // list gives an empty list, so the item total is zero.
        val paidQuantity = order.orderItems?.filter { it.idMenuOrderItem == null }
            ?.filter { (it.paidQuantity ?: 0) > 0 }
            ?: listOf()
        val totalPost = paidQuantity.filter { it.live && it.idMenuOrderItem == null }.fold(BigDecimal.ZERO) { total, postItem ->
            val quantity = BigDecimal.valueOf((postItem.paidQuantity ?: 0).toLong())
            var unitAmount = postItem.price
            // All fixed option prices are added before any percentage is applied, so percentages
            // are taken on the base price plus the fixed options.
            postItem.orderItemOptionValues?.forEach { orderItemOptionValue ->
                if (orderItemOptionValue.price != null) unitAmount = unitAmount.add(orderItemOptionValue.price)
            }
            // Each percentage is taken on the running amount, so two 10% options on 10.00 add 1.00
            // and then 1.10, giving 12.10; each step is rounded HALF_UP to the currency's
            // decimals.
            postItem.orderItemOptionValues?.forEach { orderItemOptionValue ->
                if (orderItemOptionValue.percentagePrice != null) {
                    val percentageValue = unitAmount.multiply(
                        orderItemOptionValue.percentagePrice
                    ).divide(BigDecimal("100"), MathContext.DECIMAL128).setScale(currency.numberOfDecimals.toInt(),
                        RoundingMode.HALF_UP
                    )
                    unitAmount = unitAmount.add(percentageValue)
                }
            }
            // Menu and composition entries raise the unit amount, so they are later multiplied by
            // the item's paid quantity and weight too. With two decimals, options 0.50, quantity
            // 3, multiplier 2 and no weight give 1.50, then 3.00, and 3.00 is added.
            if (postItem.menu == true && postItem.menuEntriesOrderItems != null) {
                postItem.menuEntriesOrderItems.forEach { orderItemMenuEntry ->
                    if (orderItemMenuEntry.idMenuOrderItem == null) {
                        // An entry without idMenuOrderItem makes paidAmount throw, so no total is
                        // returned for the order.
                        throw UnsupportedOperationException("can't call getAmountMenuEntry on a non menu entry order item")
                    }
                    // A menu entry only adds the price of its options
                    var optionsAmount = BigDecimal.ZERO
                    orderItemMenuEntry.orderItemOptionValues?.forEach { orderItemOptionValue ->
                        if (orderItemOptionValue.price != null) optionsAmount = optionsAmount.add(orderItemOptionValue.price)
                    }
                    val amount = optionsAmount.multiply(orderItemMenuEntry.quantity)
                    unitAmount = unitAmount.add(amount.setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
                        .multiply(orderItemMenuEntry.multiplier)
                        .setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
                        .multiply(orderItemMenuEntry.weight ?: BigDecimal.ONE)
                        .setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP))
                }
            }
            if (postItem.composition == true && postItem.menuEntriesOrderItems != null) {
                postItem.menuEntriesOrderItems.forEach { orderItemMenuEntry ->
                    if (orderItemMenuEntry.idMenuOrderItem == null) {
                        throw UnsupportedOperationException("can't call getAmountMenuEntry on a non menu entry order item")
                    }
                    // A component adds its own price (or component price) plus its options
                    var componentAmount: BigDecimal = orderItemMenuEntry.componentPrice ?: orderItemMenuEntry.price
                    orderItemMenuEntry.orderItemOptionValues?.forEach { orderItemOptionValue ->
                        if (orderItemOptionValue.price != null) componentAmount = componentAmount.add(orderItemOptionValue.price)
                    }
                    val amount = componentAmount.multiply(orderItemMenuEntry.quantity)
                    unitAmount = unitAmount.add(amount.setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
                        .multiply(orderItemMenuEntry.multiplier)
                        .setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
                        .multiply(orderItemMenuEntry.weight ?: BigDecimal.ONE)
                        .setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP))
                }
            }
            // The raw total is not rounded before the variation step, and a null item weight
            // counts as 1.
            val rawTotal = unitAmount.multiply(quantity).multiply(postItem.weight ?: BigDecimal.ONE)
            val rounded = computeRoundedAmount(rawTotal, postItem.variation,
                postItem.percentageVariation,
                2
            )

            // The value from computeRoundedAmount is subtracted from the raw total, and that
            // per-item difference is rounded before it joins the running sum.
            total + rawTotal.subtract(rounded).setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
        }

        // A missing cover charge or price gives zero, and a null paidCovers multiplies by 0.
        val coverTotal = order.coverCharge?.price
            ?.multiply(BigDecimal(order.paidCovers ?: 0))
            ?: BigDecimal.ZERO

        val preRounding = totalPost.add(coverTotal).subtract(BigDecimal.ZERO)
        val deltaRound = computeRoundedAmount(preRounding, order.variation,
            order.percentageVariation,
            2
        )
        // The order-level result of computeRoundedAmount is subtracted from the sum before the
        // final HALF_UP rounding.
        return preRounding.subtract(deltaRound)
            .setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_UP)
    }
}

/*
 * Gives each DiscountType its display symbol: a percent sign or a euro sign.
 */
package app.ui.adapter

val DiscountType.symbol
    get() = when (this) {
        DiscountType.PERCENTAGE -> "%"
        DiscountType.ABSOLUTE -> "€"
    }

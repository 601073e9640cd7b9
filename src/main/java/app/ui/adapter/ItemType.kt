package app.ui.adapter

/**
 * The kind of a bill row: a sold SKU, a department sale, a subtotal, or an adjustment
 * (discount or surcharge) that the discount dropdown offers.
 */
enum class ItemType {
    SKU,
    DEPARTMENT,
    SUBTOTAL,
    DISCOUNT,
    SURCHARGE
}

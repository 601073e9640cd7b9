package app.ui.adapter

/**
 * How a discount is given: as a percentage of the amount or as an absolute value.
 */
enum class DiscountType {
    PERCENTAGE,
    ABSOLUTE
}

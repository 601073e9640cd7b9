package variation

/**
 * How a variation typed on the keypad applies to the last line: an amount or a percentage.
 */
enum class VariationMode {
    ABSOLUTE,
    PERCENTAGE,
}

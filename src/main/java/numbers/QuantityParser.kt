package numbers

import java.math.BigDecimal

/**
 * Reads the quantity typed before X, e.g. "3" or "1.5"; null when the text is not a number.
 */
object QuantityParser {
    @JvmStatic
    fun parseQuantity(text: String): BigDecimal? = text.trimEnd('.').toBigDecimalOrNull()
}

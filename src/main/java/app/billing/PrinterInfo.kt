/*
 * Pairs a key with a value; string conversion shows only the value.
 */
package app.billing

data class PrinterInfo(val key: String, val value: String) {
    override fun toString(): String = value
}

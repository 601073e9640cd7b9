/*
 * Pairs a numbering text with its type; string conversion yields the text alone.
 */
package app.billing

data class NumberingPart(val text: String, val type: DocumentNumberingType) {
    override fun toString() = text
}

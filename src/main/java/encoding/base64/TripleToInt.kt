/*
 * Packs three values into one 24-bit int, each masked to its low byte, first value highest.
 */
package encoding.base64

internal object TripleToInt : (Triple<Number, Number, Number>) -> Int {

    override fun invoke(p1: Triple<Number, Number, Number>): Int {
        // E.g. (1, 2, 3) gives 0x010203; a value of 256 counts as 0.
        return ((p1.first.toInt() and 0xFF) shl 16) + ((p1.second.toInt() and 0xFF) shl 8) + (p1.third.toInt() and 0xFF)
    }
}

/*
 * Splits the low 24 bits of an int into four 6-bit values, highest first.
 */
package encoding.base64

internal object IntToSextets : (Int) -> List<Int> {

    override fun invoke(p1: Int): List<Int> {
        // E.g. 0x4D616E gives [19, 22, 5, 46].
        return listOf(
            (p1 shr 18) and 0x3F,
            (p1 shr 12) and 0x3F,
            (p1 shr 6) and 0x3F,
            p1 and 0x3F
        )
    }
}

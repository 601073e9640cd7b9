/*
 * Turns the first three chars of a sequence into their UTF-16 codes; shorter input throws.
 */
package encoding.base64

internal object CharsToTriple : (CharSequence) -> Triple<Int, Int, Int> {

    override fun invoke(p1: CharSequence) = Triple(p1[0].code, p1[1].code, p1[2].code)
}

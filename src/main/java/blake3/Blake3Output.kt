/*
 * Holds one compression's inputs so it can run later; chainingValue compresses them and keeps the
 * first eight words.
 */
package blake3

class Blake3Output(
    val inputChainingValue: IntArray,
    val blockWords: IntArray,
    val counter: Long,
    val blockLength: Int,
    val flags: Int
) {
    fun chainingValue(): IntArray {
        val out = Blake3Hasher.Blake3Compression.compress(
            this.inputChainingValue, this.blockWords, this.counter,
            this.blockLength, this.flags
        )
        return out.copyOfRange(0, 8)
    }
}

package blake3

class Blake3Output(
    val inputChain: IntArray,
    val block: IntArray,
    val counter: Long,
    val blockLen: Int,
    val flags: Int
) {
    /**
     * Keeps only the first eight output words; the rest are discarded here.
     */
    fun chainingValue(): IntArray {
        val out = Blake3Hasher.Blake3Compression.compress(
            this.inputChain, this.block, this.counter,
            this.blockLen, this.flags
        )
        return out.copyOfRange(0, 8)
    }
}

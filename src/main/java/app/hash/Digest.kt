package app.hash

/**
 * A message digest fed in parts and read once.
 */
interface Digest {
    val digestLength: Int

    val blockLength: Int

    fun update(input: ByteArray)

    fun update(input: ByteArray, inOffset: Int, len: Int)

    fun digest(): ByteArray

    fun digest(input: ByteArray): ByteArray

    fun digestInto(length: Int, output: ByteArray): Int

    fun reset()
}

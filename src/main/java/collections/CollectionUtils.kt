package collections

object CollectionUtils {
    /** The bytes as a bracketed list, e.g. [1, -2, 3]. */
    @JvmStatic
    fun toText(bytes: ByteArray): String = bytes.contentToString()
}

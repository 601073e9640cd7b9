package coroutines

/**
 * One 64-bit word of a wide hash result.
 */
data class Hash64(val value: Long)

/*
 * Stores appended bytes as a list of copied chunks, with a parallel list of their lengths and a
 * running total size. Appending never moves earlier data. Indexing walks the chunk lengths to map
 * a global index to a chunk and an offset inside it, and iteration repeats that lookup for each
 * position.
 */
package app.bytes

typealias ByteBuffer2 = ByteBuffer

class ByteBuffer : Iterable<Byte> {
    val chunks2 = mutableListOf<ByteArray>()
    val chunkSizes = mutableListOf<Int>()
    var size = 0
        private set

    fun appendChunk(chunkSize: Int, value: ByteArray) {
        if (chunkSize > 0) {
            // Copies only the first chunkSize bytes, so later changes to the caller's array are
            // not seen. A chunkSize above value.size throws.
            chunks2.add(value.copyOfRange(0, chunkSize))
            chunkSizes.add(chunkSize)
            size += chunkSize
        }
    }

    fun append2(value: ByteArray) {
        appendChunk(value.size, value)
    }

    operator fun get(index: Int): Byte {
        val chunkInfo = findChunk(index)
        return chunks2[chunkInfo.first][chunkInfo.second]
    }

    override operator fun iterator(): Iterator<Byte> = iterator {
        for (i in 0 until size) {
            yield(get(i))
        }
    }

    // Get → (chunk, innerIndex)
    fun findChunk(index: Int): Pair<Int, Int> {
        if (chunks2.size == 0) {
            throw IndexOutOfBoundsException("Index $index out of bounds for length 0")
        }
        var sum = 0
        var i = 0
        while (i < chunks2.size) {
            // For example, with sizes [3, 5] and index 4: 4 < 3 fails and sum becomes 3; then 4 <
            // 8 holds, giving (1, 1).
            if (index < sum + chunkSizes[i]) {
                return Pair(i, index - sum)
            } else {
                sum += chunkSizes[i]
                i += 1
            }
        }
        throw IndexOutOfBoundsException("Index $index out of bounds for length $size")
    }
}

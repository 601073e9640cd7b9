/*
 * In mode 3, computes a BLAKE3 digest; other constructors reuse the class for unrelated roles.
 * These are a per-class serializer cache (mode 5), parallel lists of names and int arrays (mode 4)
 * and store reads on a single-thread dispatcher (mode 1). The untyped fields config and state are
 * filled by the constructor, and each method casts them to what its mode needs. A method called in
 * the wrong mode therefore fails with ClassCastException. In digest mode, update feeds bytes to
 * the hasher, and readOutput folds the pending chaining values into a root node and writes the
 * output bytes. It then resets the hasher so it can be reused.
 */
package app.filter

import blake3.Blake3Hasher
import blake3.ChunkState
import digest.Digest
import digest.HashAlgorithm
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import storage.KeyValueStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.reflect.KClass

class Blake3Digest : zb.b_2, k9.d, Digest, sn.a2_2<Any?> {
    val mode: Int
    var config: Any? = null
    var state: Any? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(store: KeyValueStore) {
        mode = 1
        config = store
        val service = Executors.newSingleThreadExecutor()
        // The executor has one thread, so every load call runs one after another on that thread.
        state = service.asCoroutineDispatcher()
    }

    constructor(parameters: HashAlgorithm.Blake3) {
        mode = 3
        config = parameters
        // Keyed and key-derivation parameters fail here with a null key or context
        when (parameters) {
            is HashAlgorithm.Blake3.Keyed -> throw NullPointerException("key")
            is HashAlgorithm.Blake3.DeriveKey -> throw NullPointerException("context")
            else -> state = Blake3Hasher(Blake3Hasher.IV, 0)
        }
    }

    constructor() {
        mode = 4
        // The two lists are kept in step by addEntry, so index i in each belongs to the same
        // entry.
        config = ArrayList<IntArray>()
        state = ArrayList<String>()
    }

    constructor(serializerFactory: (KClass<*>) -> KSerializer<Any?>?) {
        mode = 5
        config = serializerFactory
        state = ConcurrentHashMap<Class<*>, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(key: KClass<Any>): KSerializer<Any?>? {
        val cache = state as ConcurrentHashMap<Class<*>, Any>
        val type = key.java
        // The cache is keyed by the Java class, so each class has at most one entry.
        var entry: Any? = cache[type]
        if (entry == null) {
            // The factory result, null included, is stored inside a new sn.l_2 rather than as is,
            // so even a null lookup leaves a non-null entry in the cache.
            entry = sn.l_2((config as (KClass<*>) -> KSerializer<Any?>?).invoke(key))
            // If another thread stored an entry first, that entry is used instead, so all callers
            // share one entry per class, though the factory may run more than once.
            val previous = cache.putIfAbsent(type, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as sn.l_2<Any?>).a
    }

    /**
     * The length comes from the parameters' outputLength, so only the digest mode can answer.
     */
    override val digestLength: Int
        get() = (config as HashAlgorithm.Blake3).outputLength

    override fun getBlockLength(): Int {
        // 64 bytes is the BLAKE3 block size.
        return 64
    }

    /**
     * The slice from offset up to offset + length is copied before hashing; for example, offset 2
     * and length 3 pass bytes 2, 3 and 4.
     */
    override fun update(input: ByteArray, offset: Int, length: Int) {
        (state as Blake3Hasher).update(length, input.copyOfRange(offset, offset + length))
    }

    override fun update(input: ByteArray) {
        update(input, 0, input.size)
    }

    /**
     * Feeds the whole input and then finalizes, and finalizing resets the hasher.
     */
    override fun digest(input: ByteArray): ByteArray {
        (state as Blake3Hasher).update(input.size, input)
        return digest()
    }

    override fun digest(): ByteArray {
        val size = digestLength
        val output = ByteArray(size)
        readOutput(size, output)
        return output
    }

    override fun readOutput(outputLength: Int, output: ByteArray): Int {
        val hasher = state as Blake3Hasher
        var node = hasher.chunkState.output()
        // The walk starts at the most recent stack entry and moves down to index 0.
        var stackIndex = hasher.cvStackLength
        // Merge the pending chaining values into the final node
        while (stackIndex > 0) {
            stackIndex--
            node = Blake3Hasher.parentOutput(hasher.cvStack[stackIndex], node.chainingValue(), hasher.key, hasher.flags)
        }
        // Each block yields 16 words, or 64 bytes. A 32-byte output needs 1 block, and a 100-byte
        // output needs 2. For exactly 64 bytes, 2 blocks are planned, but the loop returns as soon
        // as 64 bytes are written.
        val blockCount = Math.floorDiv(outputLength, 64) + 1
        val wordBytes = ByteArray(4)
        var written = 0
        // Emit output blocks until outputLength bytes are written
        for (block in 0 until blockCount) {
            // The block index serves as the output counter, and the root flag (8 in BLAKE3) is set
            // on every output block.
            val words = Blake3Hasher.compress(node.inputChainingValue, node.blockWords, block, node.blockLength, node.flags or 8)
            var wordIndex = 0
            while (wordIndex < 16) {
                val word = words[wordIndex]
                wordIndex++
                bn.ByteArrayHelpers.writeIntLittleEndian(word, 0, wordBytes)
                var byteIndex = 0
                while (byteIndex < 4) {
                    val value = wordBytes[byteIndex]
                    byteIndex++
                    output[written] = value
                    // Returning here also resets the hasher, so one digest call uses up the hashed
                    // input.
                    if (++written == outputLength) {
                        reset()
                        return outputLength
                    }
                }
            }
        }
        // Reached only if the planned blocks end before outputLength bytes are written.
        throw IllegalStateException("Uh oh something has gone horribly wrong. Please create an issue on https://github.com/rctcwyvrn/blake3")
    }

    override fun reset() {
        val hasher = state as Blake3Hasher
        // The key and flags are kept; the chunk state restarts at chunk 0 and the chaining-value
        // stack is emptied.
        hasher.chunkState = ChunkState(hasher.key, 0L, hasher.flags)
        hasher.cvStack = arrayOfNulls<IntArray>(54)
        hasher.cvStackLength = 0
    }

    @Suppress("UNCHECKED_CAST")
    fun addEntry(name: String, values: IntArray) {
        (config as ArrayList<IntArray>).add(values)
        (state as ArrayList<String>).add(name)
    }

    suspend fun load(index: Int): Any? {
        // The call suspends while the store read runs on the single-thread dispatcher made by the
        // store constructor.
        return withContext(state as ExecutorCoroutineDispatcher) {
            (config as KeyValueStore).get(index)
        }
    }

    override fun toString(): String {
        return when (mode) {
            // Only the digest mode has a custom name.
            3 -> "Blake3"
            else -> super.toString()
        }
    }
}

/*
 * Takes in data for a BLAKE3 tree hash step by step. update cuts the input into 1024-byte chunks
 * of 64-byte blocks and compresses each full block into the ChunkState chain. When a chunk is full
 * and more input arrives, update merges the chunk's chaining value into cvStack, which holds the
 * roots of completed subtrees. update changes chunkState, cvStack and cvStackLength on every call.
 * Blake3Compression holds the compression function, and Blake3Output keeps a compression's inputs
 * until its chaining value is needed.
 */
package blake3

import bn.ByteArrayHelpers

/**
 * key is 8 words and serves as the starting chain of every chunk and parent node. flags is ORed
 * into every compression.
 */
class Blake3Hasher(
    val key: IntArray, // 8 values
    val flags: Int
) {

    companion object {
        val IV = intArrayOf(
            0x6A09E667, -0x4498517B, 0x3C6EF372, -0x5AB00AC6,
            0x510E527F, -0x64FA9774, 0x1F83D9AB, 0x5BE0CD19
        )

        const val KEY_LEN = 8 * 4
        const val DERIVE_KEY_MATERIAL = 64
        const val OUT_LEN = 8 * 4
        const val DEFAULT_HASH_LEN = 32
        const val DERIVE_KEY_CONTEXT = 32
        /**
         * KEYED_HASH, DERIVE_KEY_CONTEXT and DERIVE_KEY_MATERIAL are single-bit values (16, 32 and
         * 64) that sit above the four bits defined below. The names ending in LEN are byte counts.
         */
        const val KEYED_HASH = 16
        const val BLOCK_LEN = 64
        const val CHUNK_LEN = 1024

        /**
         * These four flags take bits 0 to 3 and are ORed into the flags word of a compression.
         */
        const val CHUNK_START = 1 shl 0
        const val CHUNK_END = 1 shl 1
        const val PARENT = 1 shl 2
        const val ROOT = 1 shl 3
    }

    /**
     * cvStackLength is the number of cvStack slots in use. Entries below it are chaining values of
     * completed subtrees that are waiting for a sibling.
     */
    var cvStackLength: Int = 0
    /**
     * The first chunk starts with key as its chain and counter 0.
     */
    var chunkState: ChunkState = ChunkState(this.key, 0, this.flags)
    var cvStack = arrayOfNulls<IntArray>(54)

    object Blake3Compression {
        val MSG_PERMUTATION = intArrayOf(
            2, 6, 3, 10,
            7, 0, 4, 13,
            1, 11, 12, 5,
            9, 14, 15, 8
        )

        // Output of a parent node built from its two child chaining values.
        fun initState(left: IntArray, right: IntArray, key: IntArray, flags: Int): Blake3Output {
            // The 8 left words and 8 right words fill the 16-word block. The counter is 0 and the
            // length is a full BLOCK_LEN.
            val blockWords = IntArray(16)
            left.copyInto(blockWords, 0)
            right.copyInto(blockWords, left.size)
            return Blake3Output(key, blockWords, 0, BLOCK_LEN, flags or PARENT)
        }

        fun compress(
            chain: IntArray,
            block: IntArray,
            counter: Long,
            blockLen: Int,
            flags: Int
        ): IntArray {
            // The 64-bit counter is split into low and high words. For example, 0x1_0000_0002
            // gives cnt0=2 and cnt1=1.
            val cnt0 = (counter and 0xFFFFFFFFL).toInt()
            val cnt1 = ((counter shr 32) and 0xFFFFFFFFL).toInt()
            // Words 0 to 7 hold the chain, 8 to 11 the first four IV words, 12 and 13 the counter,
            // 14 the block length and 15 the flags.
            val state = IntArray(16)
            for (i in 0 until 8) {
                state[i] = chain[i]
            }
            for (i in 0 until 4) {
                state[i + 8] = IV[i]
            }
            state[12] = cnt0
            state[13] = cnt1
            state[14] = blockLen
            state[15] = flags
            var block = block
            // There are seven rounds in all, with the message permuted between each pair; the last
            // round passes permute(block) inline.
            round(state, block)
            block = permute(block)
            round(state, block)
            block = permute(block)
            round(state, block)
            block = permute(block)
            round(state, block)
            block = permute(block)
            round(state, block)
            block = permute(block)
            round(state, block)
            round(state, permute(block))
            // The first half becomes state XOR second half, which is the chaining value. The
            // second half is XORed with the input chain. All 16 words are returned.
            for (i in 0 until 8) {
                state[i] = state[i] xor state[i + 8]
                state[i + 8] = state[i + 8] xor chain[i]
            }

            return state
        }

        fun round(state: IntArray, m: IntArray) {
            // Mix the columns.
            mix(state, 0, 4, 8, 12, m[0], m[1])
            mix(state, 1, 5, 9, 13, m[2], m[3])
            mix(state, 2, 6, 10, 14, m[4], m[5])
            mix(state, 3, 7, 11, 15, m[6], m[7])
            // Mix the diagonals.
            mix(state, 0, 5, 10, 15, m[8], m[9])
            mix(state, 1, 6, 11, 12, m[10], m[11])
            mix(state, 2, 7, 8, 13, m[12], m[13])
            mix(state, 3, 4, 9, 14, m[14], m[15])
        }

        // The mixing function, G, which mixes either a column or a diagonal.
        fun mix(state: IntArray, a: Int, b: Int, c: Int, d: Int, x: Int, y: Int) {
            // Int addition wraps on overflow, which gives the required modulo-2^32 arithmetic.
            state[a] = state[a] + state[b] + x
            state[d] = (state[d] xor state[a]).rotateRight(16)
            state[c] = state[c] + state[d]
            state[b] = (state[b] xor state[c]).rotateRight(12)
            state[a] = state[a] + state[b] + y
            state[d] = (state[d] xor state[a]).rotateRight(8)
            state[c] = state[c] + state[d]
            state[b] = (state[b] xor state[c]).rotateRight(7)
        }

        // Reorders the message words for the next round.
        fun permute(m: IntArray): IntArray {
            // New word i is old word MSG_PERMUTATION[i]; for example, word 0 takes m[2]. The input
            // array is left unchanged.
            return IntArray(16) { i -> m[Blake3Compression.MSG_PERMUTATION[i]] }
        }
    }

    /**
     * Consumes input[0, end). end must not exceed input.size, or copyOfRange throws.
     */
    fun update(end: Int, input: ByteArray) {
        var inputOffset = 0
        while (inputOffset < end) {
            // If the current chunk is complete, finalize it and reset the chunk
            // state.
            if (this.chunkState.bufLen + this.chunkState.blocksCompressed * BLOCK_LEN == CHUNK_LEN) {
                var chunkCv: IntArray = this.chunkState.output().chainingValue()
                // Each trailing zero bit of totalChunks triggers one merge. For example, after the
                // 4th chunk, totalChunks is 4 (binary 100), so there are two merges: two entries
                // are popped, and one root covering four chunks is pushed.
                val totalChunks = this.chunkState.counter + 1
                var remaining = totalChunks
                while ((remaining and 1L) == 0L) {
                    chunkCv = Blake3Compression.initState(
                        this.cvStack[--this.cvStackLength]!!, chunkCv,
                        this.key, this.flags
                    ).chainingValue()
                    remaining = remaining shr 1
                }
                this.cvStack[this.cvStackLength++] = chunkCv
                this.chunkState = ChunkState(this.key, totalChunks, this.flags)
            }
            // These are the bytes still free in the current chunk. Capping take at this value
            // keeps a chunk from exceeding CHUNK_LEN.
            val want = CHUNK_LEN - (this.chunkState.bufLen + this.chunkState.blocksCompressed * BLOCK_LEN)
            val need = end - inputOffset
            val take = want.coerceAtMost(need)
            val subInput = input.copyOfRange(inputOffset, inputOffset + take)
            var inputChunkPtr = 0
            while (inputChunkPtr < subInput.size) {
                // A full block is compressed only when more bytes follow, so a chunk's last block
                // stays in buf for output() to flag with CHUNK_END.
                if (this.chunkState.bufLen == BLOCK_LEN) {
                    // IntArray directly from buf
                    val state = Blake3Compression.compress(
                        this.chunkState.chain,
                        IntArray(this.chunkState.buf.size / 4) { i ->
                            ByteArrayHelpers.readIntLittleEndian(i * 4, this.chunkState.buf)
                        },
                        this.chunkState.counter,
                        BLOCK_LEN,
                        this.chunkState.flags or
                                if (this.chunkState.blocksCompressed == 0) CHUNK_START else 0
                    )
                    // Only the first 8 words are carried forward as the new chain.
                    this.chunkState.chain = state.copyOfRange(0, 8)
                    this.chunkState.blocksCompressed += 1
                    // A fresh zeroed buffer means a partial final block is padded with zeros.
                    this.chunkState.buf = ByteArray(BLOCK_LEN)
                    this.chunkState.bufLen = 0
                }

                val want = BLOCK_LEN - this.chunkState.bufLen
                val need = subInput.size - inputChunkPtr
                val take = want.coerceAtMost(need)

                subInput.copyInto(this.chunkState.buf, this.chunkState.bufLen, inputChunkPtr, inputChunkPtr + take)
                this.chunkState.bufLen += take
                inputChunkPtr += take
            }
            inputOffset += take
        }
    }
}

/**
 * The chunk being filled; its output is the chunk's last block, with the chunk-end flag.
 */
class ChunkState(
    var chain: IntArray,
    val counter: Long,
    val flags: Int,
    var bufLen: Int = 0,
    var blocksCompressed: Int = 0,
    var buf: ByteArray = ByteArray(Blake3Hasher.BLOCK_LEN)
) {
    /**
     * All 16 words of buf are read, with unused bytes zero, and blockLength is set to bufLen. A
     * chunk that had no block compressed gets both CHUNK_START and CHUNK_END.
     */
    fun output(): Blake3Output {
        val bufferWords = this.buf.size / 4
        val blockWords = IntArray(bufferWords) { i -> ByteArrayHelpers.readIntLittleEndian(i * 4, this.buf) }
        return Blake3Output(
            this.chain, blockWords, this.counter,
            this.bufLen, this.flags or Blake3Hasher.CHUNK_END or if (this.blocksCompressed == 0) Blake3Hasher.CHUNK_START else 0
        )
    }
}


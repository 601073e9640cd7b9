/*
 * Hashes a byte array by encrypting it block by block, with chaining between blocks. process
 * resets the tweak held in HashBuffer's EngineState, feeds the bytes through update and ends with
 * finish. HashBuffer collects input into a block-sized byte buffer and encrypts a full block only
 * once more input arrives, so finish can encrypt the last block with the final flag set. Each
 * block is encrypted with keyWords as the key and the EngineState words as the tweak, and the
 * input is then XORed into the result. The companion registry holds initial chaining values, keyed
 * by state size and digest size.
 */
package app.hash

import binary.BigEndian

/**
 * Flexible Message Digest implementation using the Skein parameterised hash function.
 * Supports arbitrary (on byte boundaries) size Message Digest for variable size input.
 */
class DigestHasher {
    /**
     * Builds a 32-byte header. Bytes 0 to 5 get fixed values, bytes 8 to 15 hold value in
     * big-endian order, and all other bytes stay zero.
     */
    class ParameterBlock {
        val header = ByteArray(32)

        constructor(value: Long) {
            header[0] = 0x53
            header[1] = 0x48
            header[2] = 0x41
            header[3] = 0x33
            header[4] = 1
            header[5] = 0
            // Example: value 256 writes 00 00 00 00 00 00 01 00 into bytes 8 to 15.
            BigEndian.writeLong(value, header, 8)
        }
    }

    /**
     * Chaining key for processBlock. process dereferences it with !!, so it must hold
     * engine.blockWords longs before process is called. It also receives each block's output.
     */
    var keyWords: LongArray? = null
    var tweakWords: LongArray? = null
    var scratchBytes: ByteArray? = null
    var keySchedule: Array<NoOpState>? = null
    var tweakSchedule: Array<NoOpState>? = null

    /**
     * Digest length in bytes, taken from the constructor's digestBits.
     */
    val outputBytes: Int

    val engine: BlockCipherEngine

    val buffer: HashBuffer

    /**
     * Example: stateBits 512 and digestBits 256 give outputBytes 32, while digestBits 250 throws
     * because 250 % 8 is 2. The buffer is sized from engine.blockSize, so one buffer fill is one
     * cipher block.
     */
    constructor(stateBits: Int, digestBits: Int) {
        if (digestBits % 8 != 0) {
            throw IllegalArgumentException("Output size must be a multiple of 8 bits. :$digestBits")
        }
        outputBytes = digestBits / 8

        engine = BlockCipherEngine(stateBits)
        buffer = HashBuffer(engine.blockSize)
    }

    /**
     * Hashes value in one pass. reset clears the tweak and sets the block type, update buffers the
     * bytes, and finish pads and encrypts the last block. keyWords serves as both key and output
     * array, so each block's result becomes the key for the next block, and the final result is
     * left in keyWords.
     */
    fun process(type: Int, value: ByteArray) {
        reset(type)
        val length = value.size
        buffer.update(value, length, keyWords!!)
        buffer.finish(keyWords!!)
    }

    /**
     * Zeroes the byte counter in words[0] and leaves overflow mode. It then rewrites words[1] with
     * only the first-block flag (bit 62) and the low six bits of type in bits 56 to 61. Example:
     * type 48 gives 0x7000000000000000, and type 64 is masked down to 0.
     */
    fun reset(type: Int) {
        val hashBuffer = buffer
        val engineState = hashBuffer.state
        val words = engineState.words
        words[0] = 0L
        words[1] = 0L
        engineState.overflowed = false
        words[1] = 0x4000000000000000L
        // Keep the first-block flag and store the block type in the top bits
        words[1] = 0x4000000000000000L and 0x3FFFFFFFFFL.inv() or ((type.toLong() and 0x3FL) shl 56)
        // Empties the byte buffer so the next update starts a fresh block.
        hashBuffer.position = 0
    }

    inner class HashBuffer(size: Int) {
        var position = 0

        val bytes: ByteArray

        val wordsOut: LongArray

        val state = EngineState()

        init {
            // A new buffer starts with the first-block flag set
            state.words[1] = 0x4000000000000000L
            // size is the engine's block size in bytes, and wordsOut holds the same block as size
            // / 8 longs.
            bytes = ByteArray(size)
            wordsOut = LongArray(size / 8)
        }

        /**
         * Encrypts the buffered block into out. It copies keyWords into the engine key plus one
         * extra word, loads the tweak from state.words, reads the bytes as big-endian longs,
         * encrypts them and XORs the input words into out. It throws if the key, the input or out
         * does not match the engine's block word count.
         */
        fun processBlock(out: LongArray) {
            val cipherEngine = engine

            val tweaked = keyWords

            val stateWords = state.words

            cipherEngine.forEncryption = true

            var key: LongArray
            if (tweaked != null) {
                key = cipherEngine.key
                val blockWords = cipherEngine.blockWords
                if (tweaked.size != blockWords) {
                    throw IllegalArgumentException(
                        "Threefish key must be same size as block ($blockWords words)"
                    )
                }

                // The extra key word starts from this constant, is XORed with every key word, and
                // is stored at index blockWords.
                var tKey = 2004413935125273122L
                var i = 0
                while (i < blockWords) {
                    key.also { key[i] = tweaked[i] }.also { tKey = tKey xor key!![i] }
                    ++i
                }
                key[blockWords] = tKey
                BigEndian.copyLongs(key, key, blockWords + 1, 0, blockWords)
            }
            if (stateWords != null) {
                if (stateWords.size != 2) {
                    throw IllegalArgumentException("Tweak must be 2 words.")
                }

                // The tweak gets a third word, the XOR of the first two, and then repeats words 0
                // and 1 at indices 3 and 4.
                key = cipherEngine.tweak
                key[0] = stateWords[0]
                key[1] = stateWords[1]
                key[2] = stateWords[0] xor stateWords[1]
                key[3] = key[0]
                key[4] = key[1]
            }

            var i = 0
            val words = wordsOut
            while (i < words.size) {
                words[i] = BigEndian.readLong(i * 8, bytes)
                ++i
            }

            val `in` = words
            val cipher = cipherEngine.mode
            key = cipherEngine.key
            val word = cipherEngine.blockWords

            if (key[word] == 0L) {
                throw IllegalStateException("Threefish engine not initialised")
            }

            if (`in`.size != word) {
                throw InputTooShortException("Input buffer too short")
            }

            if (out.size != word) {
                throw NamedValue("Output buffer too short")
            }

            // forEncryption was set to true above, so only encryptBlock runs here.
            if (cipherEngine.forEncryption) {
                cipher!!.encryptBlock(`in`, out)
            } else {
                cipher!!.decryptBlock(`in`, out)
            }

            // Feed-forward step: each output word is XORed with its input word. For example, 0x0F
            // and 0x05 give 0x0A.
            i = 0
            while (i < out.size) {
                out[i] = out[i] xor `in`[i]
                ++i
            }
        }

        /**
         * Copies value into the block buffer in chunks. A full buffer is encrypted only when more
         * bytes are waiting, so the last block is always left for finish. A length of 0 does
         * nothing.
         */
        fun update(value: ByteArray, length: Int, output: LongArray) {
            var offset = 0
            while (length > offset) {
                val bounds = bytes
                val engineState = state
                if (position == bounds.size) {
                    processBlock(output)
                    // Clears the first-block flag, so blocks after the first carry only the type
                    // bits.
                    engineState.words[1] = engineState.words[1] and 0x4000000000000000L.inv()
                    position = 0
                }
                // Example: with a 32-byte buffer, position 20 and 50 bytes left, len is 12, which
                // fills the buffer.
                val len = minOf(length - offset, bounds.size - position)
                BigEndian.copyBytes(value, position, offset, bounds, offset + len)
                offset += len
                position += len
                val numbers = engineState.words
                // In carry mode the counter spans 96 bits: both halves of words[0] plus the low
                // half of words[1]. The type and flag bits in the high half of words[1] are left
                // untouched.
                if (engineState.overflowed) {
                    // Position counter spread over three 32-bit parts with carry
                    val ints = longArrayOf(
                        numbers[0] and 0xFFFFFFFF,
                        numbers[0] ushr 32 and 0xFFFFFFFF,
                        numbers[1] and 0xFFFFFFFF
                    )
                    // Example: a low part of 0xFFFFFFFF plus len 1 gives 0x100000000, so the low
                    // part becomes 0 and a carry of 1 goes into the next part.
                    var carry = len.toLong()
                    var i = 0
                    while (i < 3) {
                        ints[i] = carry + ints[i]
                        val j = ints[i]
                        carry = j ushr 32
                        ++i
                    }
                    numbers[0] = ints[1] and 0xFFFFFFFF shl 32 or (ints[0] and 0xFFFFFFFF)
                    numbers[1] = numbers[1] and 0xFFFFFFFF.inv() or (ints[2] and 0xFFFFFFFF)
                } else {
                    // Fast path: adds len directly and switches to carry mode once words[0] passes
                    // the threshold.
                    numbers[0] = numbers[0] + len
                    if (numbers[0] > 9223372034707292160L) {
                        engineState.overflowed = true
                    }
                }
            }
        }

        /**
         * Zero-pads the buffer from position to its end, sets the final flag (bit 63) and encrypts
         * the last block. With empty input the whole block is zeros, and both the first and final
         * flags are set.
         */
        fun finish(output: LongArray) {
            var index = position
            while (index < bytes.size) {
                bytes[index] = 0x00
                ++index
            }
            state.words[1] = state.words[1] or Long.MIN_VALUE
            processBlock(output)
        }
    }

    /**
     * Tweak for the current block. words[0] counts bytes so far; words[1] holds the type in bits
     * 56 to 61, the first-block flag in bit 62 and the final flag in bit 63. overflowed switches
     * update to carry mode.
     */
    class EngineState {
        companion object EngineStateCompanion

        var words = longArrayOf(0, 0)
        var overflowed = false

        /**
         * Example: words[1] = 0xF000000000000000 prints "48 first: true, final: true".
         */
        override fun toString(): String {
            return buildString {
                append((words[1] ushr 56 and 0x3FL).toInt())
                    .append(" first: ")
                    .append(words[1] and 0x4000000000000000L != 0L)
                    .append(", final: ")
                    .append(words[1] and Long.MIN_VALUE != 0L)
            }
        }
    }

    class NoOpState

    companion object {
        val registry = mutableMapOf<Int, LongArray>()

        fun register(stateBits: Int, digestBits: Int, iv: LongArray) {
            // The key is stateBits / 8 OR (digestBits / 8 shl 16). For example, 256 and 256 give
            // 32 or 2097152 = 2097184. Registering the same sizes again replaces the earlier
            // array.
            registry[stateBits / 8 or (digestBits / 8 shl 16)] = iv
        }

        /**
         * Registers twelve arrays: four for state size 256, five for 512 and three for 1024. Each
         * array has stateBits / 64 words.
         */
        init {
            register(
                256, 128, longArrayOf(
                    -2228972824489528736L, -8629553674646093540L,
                    1155188648486244218L, -3677226592081559102L)
            )
            register(
                256, 160, longArrayOf(
                    1450197650740764312L, 3081844928540042640L,
                    -3136097061834271170L, 3301952811952417661L)
            )
            register(
                256, 224, longArrayOf(
                    -4176654842910610933L, -8688192972455077604L,
                    -7364642305011795836L, 4056579644589979102L)
            )
            register(
                256, 256, longArrayOf(
                    -243853671043386295L, 3443677322885453875L,
                    -5531612722399640561L, 7662005193972177513L)
            )
            register(
                512, 128, longArrayOf(
                    -6288014694233956526L, 2204638249859346602L,
                    3502419045458743507L, -4829063503441264548L,
                    983504137758028059L, 1880512238245786339L,
                    -6715892782214108542L, 7602827311880509485L)
            )
            register(
                512, 160, longArrayOf(
                    2934123928682216849L, -4399710721982728305L,
                    1684584802963255058L, 5744138295201861711L,
                    2444857010922934358L, -2807833639722848072L,
                    -5121587834665610502L, 118355523173251694L)
            )
            register(
                512, 224, longArrayOf(
                    -3688341020067007964L, -3772225436291745297L,
                    -8300862168937575580L, 4146387520469897396L,
                    1106145742801415120L, 7455425944880474941L,
                    -7351063101234211863L, -7048981346965512457L)
            )
            register(
                512, 384, longArrayOf(
                    -6631894876634615969L, -5692838220127733084L,
                    -7099962856338682626L, -2911352911530754598L,
                    2000907093792408677L, 9140007292425499655L,
                    6093301768906360022L, 2769176472213098488L)
            )
            register(
                512, 512, longArrayOf(
                    5261240102383538638L, 978932832955457283L,
                    -8083517948103779378L, -7339365279355032399L,
                    6752626034097301424L, -1531723821829733388L,
                    -7417126464950782685L, -5901786942805128141L)
            )
            register(
                1024, 384, longArrayOf(
                    5837428971662821941L, -77746587483573990L,
                    900859593031937393L, 6971917825029607926L,
                    -7559622524543075272L, -1765165783650722502L,
                    8752823626657968186L, -5660247751832163781L,
                    -3910107424281834900L, 7318511266817254644L,
                    -7729085808744889952L, 4520476160478215494L,
                    3311569644924470594L, 4276842053204993302L,
                    5209429820118383841L, 3248055513497972714L)
            )
            register(
                1024, 512, longArrayOf(
                    -3824666188867495144L, -6909913791333144574L,
                    3712096742784706693L, 3984272818902412828L,
                    -2367309134422507017L, -2017541630624335406L,
                    -6457364471635691082L, -393073417188227238L,
                    -9000745610408761450L, 374513177534108088L,
                    -4325444532422210701L, -4769659705168547026L,
                    6096323936832144519L, 7423911797997213718L,
                    -5058341743932990511L, 1020417949955017076L)
            )
            register(
                1024, 1024, longArrayOf(
                    -3056859997349141675L, 1564408309651595276L,
                    5872946452714669296L, 269443931446226863L,
                    2066808069366720664L, 7949147512366979231L,
                    8638675932900051674L, -4531151511243411293L,
                    -2967508242827928907L, 7681746768227630605L,
                    -7907258758156315854L, 1882256010534388436L,
                    690868493690407864L, 7310148287346284186L,
                    7060852991742072730L, 2152812356051330361L)
            )
        }
    }
}

/*
 * Hashes a whole buffer into a 32-bit value kept in hash, which digest writes as 4 bytes. Seeded
 * parameters dispatch by length to the base class's short-input routines. All other parameters
 * hash the whole buffer with hash32.
 */
package dalvirio

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.hash2.ByteHasher.Companion.HashCore
import app.hash2.ByteHasher
import params.HashParameters.FarmHash32Parameters

class DalviRio32(val parameters: FarmHash32Parameters) : DalviRioBase<DalviRio32>() {

    var hash = 0

    @OptIn(ExperimentalStdlibApi::class)
    override fun process(input: ByteBuffer2) {

        when (parameters) {
            is FarmHash32Parameters.Seeded -> when {
                input.size <= 4 -> hashLen0To4(input, 0, input.size)
                input.size <= 12 -> hashLen5To12(input, 0, input.size)
                input.size <= 24 -> hashLen13To24(input)
                else -> {
                    // Above 24 bytes, the first 24 bytes are hashed with the total length passed
                    // as the seed argument, and the rest goes through hash32. For a 30-byte input
                    // that is hash32 over offset 24, length 6. The two results are then combined.
                    val h = hashLen13To24(input, 0, 24, input.size)
                    val g: Int = hash32(input, 24, input.size - 24)
                    HashCore.combineInt(g, h)
                }
            }

            else -> hash32(input, 0, input.size)
        }.also {
            hash = it
        }    }

    override fun digest(): ByteArray = ByteArray(4).also {
        BigEndian.putInt(hash, 0, it)
    }

    override val blockLength: Int
        get() = 4

    override val digestLength: Int
        get() = 4

    override fun toString(): String = "DalviRio32"
}

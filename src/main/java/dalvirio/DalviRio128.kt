/*
 * Hashes a whole buffer into a 128-bit pair kept in result, which digest writes as two big-endian
 * longs. process uses the seeded routine with a zero pair as seed for Seeded parameters, and the
 * plain routine otherwise. Calling digest before process yields the initial zero pair.
 */
package dalvirio

import binary.BigEndian
import app.bytes.ByteBuffer2
import params.HashParameters.FarmHash128Parameters
import numbers.Int128Pair

class DalviRio128(val parameters: FarmHash128Parameters) : DalviRioBase<DalviRio128>() {

    var result = Int128Pair(0L, 0L)

    @OptIn(ExperimentalStdlibApi::class)
    override fun process(input: ByteBuffer2) {
        result = when (parameters) {
            is FarmHash128Parameters.Seeded -> hash128WithSeed(input, Int128Pair(0L, 0L))
            else -> hash128(input)
        }
    }

    override fun digest(): ByteArray = ByteArray(16).also {
        BigEndian.putLong(result.a, it, 0)
        BigEndian.putLong(result.b, it, 8)
    }

    override val blockLength: Int
        get() = 16

    override val digestLength: Int
        get() = 16

    override fun toString(): String = "DalviRio128"
}

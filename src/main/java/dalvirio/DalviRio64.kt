/*
 * Hashes a whole buffer into a 64-bit value kept in hash, which digest writes as 8 big-endian
 * bytes. Shifted and Plain parameters post-mix the base class's fingerprint64 with hashMix.
 * Shifted first adds a constant, since subtracting the negative literal is an addition. All other
 * parameters choose a routine by input length: up to 16, 17 to 32, 33 to 64, 65 to 96, 97 to 256,
 * and above 256. The longest case runs a 64-byte block loop over shared locals u, v, w, x, y and
 * z, then a fixed tail over the last 64 bytes.
 */
package dalvirio

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.hash2.ByteHasher.Companion.HashCore
import app.hash2.ByteHasher
import params.HashParameters.FarmHash64Parameters
import numbers.Int128Pair

class DalviRio64(val parameters: FarmHash64Parameters) : DalviRioBase<DalviRio64>() {

    var hash = 0L

    @OptIn(ExperimentalStdlibApi::class)
    override fun process(input: ByteBuffer2) {
        hash = when (parameters) {
            is FarmHash64Parameters.Shifted -> HashCore.hashMix(
                fingerprint64(input) - -7286425919675154353L,
                0L
            )

            is FarmHash64Parameters.Plain -> HashCore.hashMix(fingerprint64(input), 0L)
            else -> {
                // The order of the branches matters: a 100-byte input fails the first three tests
                // and reaches the 96 test. Inputs of 65 to 96 bytes fall through to the final
                // else.
                when {
                    input.size <= 16 -> HashCore.hashWhole(input)
                    input.size <= 32 -> hashLen17To32(input)
                    input.size <= 64 -> {
                        // For 33 to 64 bytes, the first 32 and the last 32 bytes are mixed, and
                        // they overlap below 64. For a 40-byte input, mul = 80 + seedMul and the
                        // second mixLong starts at offset 8.
                        val seedMul: Long = -7286425919675154353L - 30L
                        val mul: Long = 2L * input.size + seedMul
                        val a: Long = mixLong(input, 0, seedMul, 0L, 0L)
                        (mixLong(input, input.size - 32, mul, 0L, 0L) * mul + a) * mul
                    }

                    input.size > 96 -> {
                        // Inputs of 97 to 256 bytes return fingerprint64 unmixed. The branches
                        // tested against 64 that follow can never be taken once the size exceeds
                        // 96, so anything over 256 reaches the block loop.
                        if (input.size <= 256) {

                            fingerprint64(input)

                        } else if (input.size <= 64) {

                            fingerprint64(input)

                        } else if (input.size <= 64) {

                            HashCore.hashMix(fingerprint64(input) - 81L, 0L)

                        } else {
                            // For strings over 256 bytes we loop over 64-byte blocks,
                            // keeping the state in u, v, w, x, y and z.
                            val len = input.size
                            var y = 113L
                            var z: Long =
                                HashCore.shiftMix(y * -7286425919675154353L) * -7286425919675154353L
                            var v = Int128Pair(0L, 81L)
                            var w = Int128Pair(0L, 0L)
                            var u = 81L - z
                            // Masking with 0x82 keeps only bits 1 and 7 of u, so mul is the
                            // constant plus 0, 2, 128 or 130.
                            val mul = (0x82L and u) + -7286425919675154353L

                            // Set end so that after the loop we have 1 to 64 bytes left to process.
                            val end: Int = ((len - 1) / 64) * 64
                            // For len 300, end is 256 and last64 is 236. The loop runs at i = 0,
                            // 64, 128 and 192, and the tail re-reads from 236, so it covers the 44
                            // leftover bytes plus 20 already consumed.
                            val last64 = len - 64
                            var x = 95310865018149119L
                            var i = 0
                            // Here len > 256, so end is a positive multiple of 64 that is at least
                            // 256. i therefore hits end exactly, and each pass reads bytes i
                            // through i + 63.
                            do {
                                val a0 = BigEndian.readLong(input, i)
                                val a1 = BigEndian.readLong(input, i + 8)
                                val a2 = BigEndian.readLong(input, i + 16)
                                val a3 = BigEndian.readLong(input, i + 24)
                                val a4 = BigEndian.readLong(input, i + 32)
                                val a5 = BigEndian.readLong(input, i + 40)
                                val a6 = BigEndian.readLong(input, i + 48)
                                val a7 = BigEndian.readLong(input, i + 56)
                                // Every new state value is built from the previous block's state
                                // through temporaries, so the statement order is significant. y is
                                // reassigned before v and waFinal use it, u uses zMixed, and z
                                // only takes yRotated at the end.
                                val va = v.a + a5 + a1
                                val vb = v.b + a4
                                val wa = w.a + a7
                                val wb = w.b + a6
                                x = (a0 + a1 + x).rotateRight(26) * 9
                                val yRotated = (y + a2).rotateRight(29)
                                val wbMixed = (wb xor x) * 9
                                val zMixed = ((z + a3) * mul).rotateRight(32) + wa
                                val vaNext = va.rotateRight(30) + a3
                                val vbNext = vb.rotateRight(33) + a2
                                val waNext = wa + zMixed + a5 + a6
                                val wbNext = wbMixed + a4
                                val xNext = x + a1
                                y = u + a7 + vbNext
                                v = Int128Pair(vaNext + wbNext, vbNext + xNext - y)
                                u = a0 + a6 + zMixed * 9
                                val waFinal = waNext + xNext - y
                                x = xNext + waFinal
                                w = Int128Pair(waFinal.rotateRight(34), wbNext + v.a)
                                z = yRotated
                                i += 64
                            } while (i != end)
                            // Operate on the last 64 bytes of input.
                            val vaRotated = v.a.rotateRight(28)
                            val vbRotated = v.b.rotateRight(20)
                            // Folds the input length modulo 64 into the state: for len 300, 299
                            // and 63 give 43.
                            val wb = w.b + ((len - 1L) and 63L)
                            val mixed = u * 9 + y
                            val total = y + mixed
                            // The tail reads at len-64, len-56, len-48, len-32, len-24 and len-16
                            // all lie within the final 64 bytes. They stay in range because len
                            // exceeds 256.
                            val x2 = (BigEndian.readLong(input, len - 56) + (total - x + vbRotated)).rotateRight(37) * mul
                            val y2 = (total xor vaRotated xor BigEndian.readLong(input, len - 16)).rotateRight(42) * mul
                            val x3 = x2 xor w.a * 9
                            val y3 = BigEndian.readLong(input, len - 24) + vbRotated + y2
                            val z3 = (z + wb).rotateRight(33) * mul
                            val v2 = weakHashLen32(input, last64, vaRotated * mul, x3 + wb)
                            val w2 = weakHashLen32(
                                input, len - 32, z3 + w.a,
                                BigEndian.readLong(input, len - 48) + y3
                            )
                            val h = HashCore.hashCombine(v2.b + x3, w2.b xor y3, mul) + z3 - mixed
                            val p = v2.a + y3
                            val q = w2.a + z3
                            // m, and then n, each apply multiply, xor with its own right shift by
                            // 47, xor in another value and multiply again. This folds h, p and q
                            // down to one long.
                            val m = (p xor q) * -7286425919675154353L
                            val g = ((m xor (m ushr 47) xor q) * -7286425919675154353L).rotateRight(30) *
                                    -7286425919675154353L xor x3
                            val n = (h xor g) * -7286425919675154353L
                            ((n xor (n ushr 47) xor g) * -7286425919675154353L).rotateRight(31) * -7286425919675154353L
                        }
                    }

                    else -> {
                        // For strings over 64 and up to 96 bytes.
                        val len = input.size
                        // Inputs of 65 to 96 bytes mix bytes 0 to 31 into a and bytes 32 to 63
                        // into b. The last 32 bytes then go in with a and b as addends. For len 65
                        // that last block starts at 33, overlapping b's range.
                        val seedMul: Long = -7286425919675154353L - 114L
                        val a = mixLong(input, 0, seedMul, 0L, 0L)
                        val mul: Long = 2L * len + seedMul
                        val b = mixLong(input, 32, mul, 0L, 0L)
                        (mixLong(input, len - 32, mul, a, b) * 9 + (a ushr 17) + (b ushr 21)) * mul
                    }

                }
            }
        }
    }

    /**
     * Writes the value stored by the latest process call; it stays 0 if process never ran.
     */
    override fun digest(): ByteArray = ByteArray(8).also {
        BigEndian.putLong(hash, it, 0)
    }

    override val blockLength: Int
        get() = 8

    override val digestLength: Int
        get() = 8

    override fun toString(): String = "DalviRio64"
}

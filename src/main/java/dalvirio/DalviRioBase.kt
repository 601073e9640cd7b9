/*
 * Shared routines for the DalviRio hashers, split by input length. Companion functions cover the
 * 64-bit paths (mixLong, hashLen17To32, fingerprint64, weakHashLen32) plus hashLen13To24, while
 * instance methods cover the 32-bit paths. hash32 routes short ranges to hashLen0To4, hashLen5To12
 * or hashLen13To24 and handles longer ranges with 20-byte rounds. fingerprint64 routes to
 * hashWhole, hashLen17To32 or an inline 33-to-64 case, and beyond that runs a 64-byte block loop
 * that calls weakHashLen32 twice per block. All reads go through BigEndian at computed offsets, so
 * each routine depends on its length range to stay in bounds.
 */
package dalvirio

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.hash2.ByteHasher.Companion.HashCore
import app.hash2.ByteHasher
import numbers.Int128Pair

@OptIn(ExperimentalStdlibApi::class)
abstract class DalviRioBase<D : DalviRioBase<D>> : ByteHasher<D>() {

    /**
     * These helpers read only their arguments, so subclasses call them without any instance state.
     */
    companion object {

        /**
         * Reads four longs covering offset through offset + 31, so 32 bytes must be available from
         * offset. The first is read with readLongRaw, the others with readLong. add1 and add2 let
         * a caller chain earlier results in, and two shiftMix rounds fold e and f together.
         */
        fun mixLong(input: ByteBuffer2, offset: Int, mul: Long, add1: Long, add2: Long): Long {
            val a = BigEndian.readLongRaw(input, offset) * -5435081209227447693L
            val b = BigEndian.readLong(input, offset + 8)
            val c = BigEndian.readLong(input, offset + 24) * mul
            val d = BigEndian.readLong(input, offset + 16) * -7286425919675154353L

            val e = (a + b).rotateRight(43) + c.rotateRight(30) + d + add1
            val f = (b + -7286425919675154353L).rotateRight(18) + a + c + add2
            val mixed = HashCore.shiftMix((e xor f) * mul)
            return HashCore.shiftMix((mixed xor f) * mul)
        }

        /**
         * max 24 bytes
         * */
        fun hashLen13To24(input: ByteBuffer2, offset: Int = 0, len: Int = input.size, seed: Int = 0): Int {
            // Reads six ints at offset, offset + 4, mid - 4, mid, len - 8 and len - 4, where mid =
            // offset + len / 2. For len 13 the starts are 0, 4, 2, 6, 5 and 9, all ending by byte
            // 13, and for len 24 they are 0, 4, 8, 12, 16 and 20. The seed is added into g and
            // xored into b.
            val a: Int = BigEndian.readInt(input, (offset + (len ushr 1)) - 4)
            val b: Int = BigEndian.readInt(input, 4 + offset)
            val c: Int = BigEndian.readInt(input, offset + len - 8)
            val d: Int = BigEndian.readInt(input, offset + (len ushr 1))
            val e: Int = BigEndian.readInt(input, offset)
            val f: Int = BigEndian.readInt(input, offset + len - 4)
            var h: Int = a.rotateRight(12) + f
            var g: Int = HashCore.combineInt(c, -862048943 * d + len + seed) + h
            h = h.rotateRight(3) + c
            g = HashCore.combineInt(e, g) + h
            h = (h + f).rotateRight(12) + d
            return HashCore.finalizeInt(HashCore.combineInt(b xor seed, g) + h)
        }

        fun fingerprint64(s: ByteBuffer2): Long {
            val len = s.size
            return when {
                // Lengths of 33 to 64 read the first 32 bytes and the last 32 bytes, which overlap
                // below 64, and tie mul to the length.
                len <= 16 -> HashCore.hashWhole(s)
                len <= 32 -> hashLen17To32(s)
                len <= 64 -> {
                    val mul: Long = len * 2L + -7286425919675154353L
                    val a: Long = BigEndian.readLong(s, 0) * -7286425919675154353L
                    val b: Long = BigEndian.readLong(s, 8)
                    val c: Long = BigEndian.readLong(s, len - 8) * mul
                    val d: Long = BigEndian.readLong(s, len - 16) * -7286425919675154353L
                    val y: Long = (a + b).rotateRight(43) + c.rotateRight(30) + d
                    val z: Long = HashCore.hashCombine(y, c + ((b + -7286425919675154353L).rotateRight(18) + a), mul)
                    val e: Long = BigEndian.readLong(s, 16) * mul
                    val f: Long = BigEndian.readLong(s, 24)
                    val g: Long = (BigEndian.readLong(s, len - 32) + y) * mul
                    val h: Long = (BigEndian.readLong(s, len - 24) + z) * mul
                    HashCore.hashCombine(
                        (e + f).rotateRight(43) + g.rotateRight(30) + h,
                        (f + a).rotateRight(18) + e + g,
                        mul
                    )
                }

                else -> {
                    // For strings over 64 bytes we loop, keeping the state in v, w, x, y and z.
                    var y = 2480279821605975651L + 113L
                    // The state starts from fixed values, and x also absorbs the first 8 bytes of
                    // the input.
                    var z = HashCore.shiftMix(y * -7286425919675154353L + 113L) * -7286425919675154353L
                    var v = Int128Pair(0L, 0L)
                    var w = Int128Pair(0L, 0L)
                    var x = BigEndian.readLong(s, 0) + 95310865018149119L

                    // Set end so that after the loop we have 1 to 64 bytes left to process.
                    val end: Int = ((len - 1) / 64 * 64)
                    val last64: Int = len - 64
                    var i = 0
                    do {
                        x = (x + y + v.b + BigEndian.readLong(s, i + 8)).rotateRight(37) * -5435081209227447693L
                        y = (y + v.a + BigEndian.readLong(s, i + 48)).rotateRight(42) * -5435081209227447693L
                        x = x xor w.a
                        y += v.b + BigEndian.readLong(s, i + 40)
                        z = (z + w.b).rotateRight(33) * -5435081209227447693L
                        // The two weakHashLen32 calls each consume 32 bytes of the block, at i and
                        // i + 32. The other reads within the block are mixed into x and y first.
                        v = weakHashLen32(s, i, v.a * -5435081209227447693L, x + w.b)
                        w = weakHashLen32(s, i + 32, z + w.a, y + BigEndian.readLong(s, i + 16))
                        // Swapping x and z at the end of each pass is part of the mixing, so
                        // dropping it changes every hash above 64 bytes.
                        val tmp = z
                        z = x
                        x = tmp
                        i += 64
                    } while (i != end)
                    // Adds an even value from 0 to 510, taken from z's low byte, to the multiplier
                    // used for the tail.
                    val mul = -5435081209227447693L + ((z and 0xFFL) shl 1)
                    // Operate on the last 64 bytes of input.
                    w = Int128Pair(w.a, w.b + ((len - 1L) and 63L))
                    v = Int128Pair(v.a, v.b + w.b)
                    w = Int128Pair(w.a, w.b + v.b)
                    x = (x + y + v.b + BigEndian.readLong(s, last64 + 8)).rotateRight(37) * mul
                    y = (y + v.a + BigEndian.readLong(s, last64 + 48)).rotateRight(42) * mul
                    x = x xor w.a * 9
                    y += v.b * 9 + BigEndian.readLong(s, last64 + 40)
                    z = (z + w.b).rotateRight(33) * mul
                    v = weakHashLen32(s, last64, v.a * mul, x + w.b)
                    w = weakHashLen32(s, last64 + 32, z + w.a, y + BigEndian.readLong(s, last64 + 16))
                    HashCore.hashCombine(
                        HashCore.shiftMix(y) * -4348849565147123417L + HashCore.hashCombine(v.b, w.b, mul) + x,
                        HashCore.hashCombine(v.a, w.a, mul) + z,
                        mul
                    )
                }
            }
        }

        /**
         * Reads the first 16 and the last 16 bytes, which overlap when the size is under 32, so at
         * least 16 bytes must exist. fingerprint64 only calls it for 17 to 32 bytes.
         */
        fun hashLen17To32(s: ByteBuffer2): Long {
            val mul = s.size * 2L + -7286425919675154353L
            val a: Long = BigEndian.readLong(s, 0) * -5435081209227447693L
            val b: Long = BigEndian.readLong(s, 8)
            val c: Long = BigEndian.readLong(s, s.size - 8) * mul
            val d: Long = BigEndian.readLong(s, s.size - 16) * -7286425919675154353L
            return HashCore.hashCombine(
                (a + b).rotateRight(43) + c.rotateRight(30) + d, a + (b + -7286425919675154353L).rotateRight(18) + c,
                mul
            )
        }

        /**
         * Reads four longs from offset through offset + 31 and returns a pair built from them and
         * the two seeds a and b. Callers feed the pair back in as state for the next block.
         */
        fun weakHashLen32(s: ByteBuffer2, offset: Int, a: Long, b: Long): Int128Pair {
            val w = BigEndian.readLongRaw(s, offset)
            val x = BigEndian.readLong(s, offset + 8)
            val y = BigEndian.readLong(s, offset + 16)
            val z = BigEndian.readLong(s, offset + 24)

            val ab = a + w
            val ba = x + ab + y
            val c = (b + ab + z).rotateRight(21) + ba.rotateRight(44)

            return Int128Pair(c + ab, ba + z)
        }

    }

    /**
     * Multiplies and adds each byte of the range into b and xors b into c after every step. The
     * length is then combined in, so ranges that differ only in length still differ before
     * finalisation. An empty range skips the loop.
     */
    fun hashLen0To4(input: ByteBuffer2, offset: Int = 0, len: Int = input.size): Int {
        var b = 0
        var c = 9
        for (i in 0 until len) {
            b = b * -862048943 + input[i + offset]
            c = c xor b
        }
        return HashCore.finalizeInt(HashCore.combineInt(b, HashCore.combineInt(len, c)))
    }

    fun hashLen5To12(input: ByteBuffer2, offset: Int = 0, len: Int = input.size): Int {
        val a: Int = len
        val b: Int = len * 5
        val c: Int = 9
        val d: Int = a + BigEndian.readInt(input, offset)
        val e: Int = b + BigEndian.readInt(input, offset + len - 4)
        // The middle read starts at 0 for lengths 5 to 7, because len / 2 is 2 or 3 and masking
        // with 4 leaves 0. For lengths 8 to 12, len / 2 is 4 to 6, so it starts at 4. Either way
        // it stays within the range.
        val f: Int = c + BigEndian.readInt(input, offset + ((len ushr 1) and 0x4))
        return HashCore.finalizeInt(
            HashCore.combineInt(
                f, HashCore.combineInt(
                    e, HashCore.combineInt(d, b)
                )
            )
        )
    }

    fun hash32(input: ByteBuffer2, offset: Int, len: Int): Int {
        if (len <= 4) {
            return hashLen0To4(input, offset, len)
        } else if (len <= 12) {
            return hashLen5To12(input, offset, len)
        } else if (len <= 24) {
            return hashLen13To24(input, offset, len, 0)
        }
        // Above 24 bytes, h, g and f start from the length and are pre-mixed with five scrambled
        // ints taken from the last 20 bytes of the range.
        var h: Int = len
        var g = len * -862048943
        var f = g
        val end = offset + len
        var a0 = (BigEndian.readInt(input, end - 4) * -862048943).rotateRight(17) * 461845907
        var a1 = (BigEndian.readInt(input, end - 8) * -862048943).rotateRight(17) * 461845907
        var a2 = (BigEndian.readInt(input, end - 16) * -862048943).rotateRight(17) * 461845907
        var a3 = (BigEndian.readInt(input, end - 12) * -862048943).rotateRight(17) * 461845907
        var a4 = (BigEndian.readInt(input, end - 20) * -862048943).rotateRight(17) * 461845907
        h = h xor (a0)
        h = h.rotateRight(19)
        h = h * 5 + (0xe6546b64).toInt()
        h = h xor (a2)
        h = h.rotateRight(19)
        h = h * 5 + (0xe6546b64).toInt()
        g = g xor (a1)
        g = g.rotateRight(19)
        g = g * 5 + (0xe6546b64).toInt()
        g = g xor (a3)
        g = g.rotateRight(19)
        g = g * 5 + (0xe6546b64).toInt()
        f += a4
        f = f.rotateRight(19) + 113
        // iters is at least 1 here because len is at least 25, which the do-while needs to stop.
        // The rounds cover at most len - 1 bytes: len 25 gives one round over 20 bytes, and len 41
        // gives two rounds. Bytes left after the rounds are covered only by the earlier tail
        // reads.
        var iters = (len - 1) / 20
        var pos = offset
        // Each round consumes 20 bytes.
        do {
            a0 = BigEndian.readInt(input, pos)
            a1 = BigEndian.readInt(input, pos + 4)
            a2 = BigEndian.readInt(input, pos + 8)
            a3 = BigEndian.readInt(input, pos + 12)
            a4 = BigEndian.readInt(input, pos + 16)
            // gNext is computed before f so that f uses the new g, and g then absorbs the new f.
            // Reordering these lines changes the result.
            h = HashCore.combineInt(a3, h + a0) + a4
            val gNext = HashCore.combineInt(a2, g + a1) + a0
            f = HashCore.combineInt(a4 * -862048943 + a1, f + a2) + a3 + gNext
            g = gNext + f
            pos += 20
        } while (--iters != 0)
        // g and f are scrambled independently and then folded into h one after the other, each
        // followed by the same rotate, multiply and add steps.
        g = (g.rotateRight(11) * -862048943).rotateRight(17) * -862048943
        f = (f.rotateRight(11) * -862048943).rotateRight(17) * -862048943
        h = (h + g).rotateRight(19)
        h = h * 5 + (0xe6546b64).toInt()
        h = h.rotateRight(17) * -862048943
        h = (h + f).rotateRight(19)
        h = h * 5 + (0xe6546b64).toInt()
        h = h.rotateRight(17) * -862048943
        return h
    }
}

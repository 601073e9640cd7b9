/*
 * Computes the SHA-1 compression over 64-byte blocks and keeps the five 32-bit chaining words in
 * currentVal. initialize creates that array and loads the starting words, so it has to run before
 * any other method that touches currentVal. processBlock reads one block, runs all 80 rounds on
 * local copies and adds the results back into currentVal, so each block builds on the state left
 * by the one before. writeDigest calls the inherited finishPadding and then writes the five words
 * big-endian as the 20-byte result. resetState puts the starting words back into the same array so
 * the object can hash another message.
 */
package app.util

import binary.BigEndian
import crypto.hash.Sha1Constants

/**
 * Overrides the block-length, digest-length, state and output hooks declared by PaddedDigest and
 * passes its own type as the type argument; finishPadding, used in writeDigest, is inherited
 * because this class does not define it.
 */
class Sha1Digest : PaddedDigest<Sha1Digest> {

    /**
     * The four additive round constants; processBlock uses Y1 in rounds 0 to 19, Y2 in 20 to 39,
     * Y3 in 40 to 59 and Y4 in 60 to 79, switching at t20, t40 and t60.
     */
    companion object {
        private const val Y1 = 0x5A827999
        private const val Y2 = 0x6ED9EBA1
        /**
         * A hex literal above 0x7FFFFFFF is typed Long in Kotlin, so the same 32-bit pattern is
         * written as a negative Int to keep these constants Int for the arithmetic in
         * processBlock.
         */
        private const val Y3 = -0x70E44324 // 0x8F1BBCDC
        private const val Y4 = -0x359D3E2A // 0xCA62C1D6
    }

    /**
     * The five chaining words, read at the start of processBlock and added to at its end;
     * lateinit, so any access before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var currentVal: IntArray

    /**
     * Both arguments go to PaddedDigest unchanged, and this class keeps no copy of them.
     */
    constructor(t: Boolean, i: Int) : super(t, i)


    /**
     * processBlock reads exactly bytes 0 to 63 of each block through its sixteen fixed offsets, so
     * this length and that layout have to agree.
     */
    override fun getBlockLength(): Int = Sha1Constants.blockLength

    /**
     * Allocation comes before resetState because resetState only writes into an existing array and
     * does not create one.
     */
    override fun initialize() {
        currentVal = IntArray(5)
        resetState()
    }

    /**
     * The caller's array receives bytes at indices 0 to 19, so it needs at least 20 bytes from
     * index 0.
     */
    override fun writeDigest(output: ByteArray) {
        // The five words are read only after finishPadding returns, so the output reflects any
        // change it makes to currentVal.
        finishPadding()
        for (i in 0..4) {
            // Word i goes to bytes i*4 to i*4+3, most significant byte first, so for i = 2 that is
            // bytes 8 to 11.
            BigEndian.writeInt(currentVal[i], i * 4, output)
        }
    }

    /**
     * Five words of four bytes each, matching the bytes that writeDigest writes.
     */
    override fun getDigestLength(): Int = 20

    /**
     * Overwrites all five words in place, so the values left by earlier blocks do not carry into
     * the next message; the array has to exist already.
     */
    override fun resetState() {
        currentVal[0] = 0x67452301
        // Negative for the same reason as Y3 and Y4, so that the 32-bit starting pattern fits a
        // signed Int.
        currentVal[1] = -0x10325477 //0xEFCDAB89L
        currentVal[2] = -0x67452302 // 0x98BADCFEL
        currentVal[3] = 0x10325476
        currentVal[4] = -0x3C2D1E10 // 0xC3D2E1F0L
    }

    // One SHA-1 compression of a 64-byte block, all 80 rounds unrolled.
    // tN is the output of round N, rN is tN rotated left by 30, wN is message schedule word N.
    override fun processBlock(data: ByteArray) {
        // The rounds work only on these locals and the message words, and currentVal is written
        // just once, at the end, by the five additions.
        val a = currentVal[0]
        val b = currentVal[1]
        val c = currentVal[2]
        val d = currentVal[3]
        val e = currentVal[4]

        // Each schedule word is four bytes read big-endian from offsets 0, 4, ..., 60, so data
        // must hold at least 64 bytes.
        val w0 = BigEndian.bytesToInt(0, data)
        // Each round sums the round-N working value a rotated left by 5, a mixing function of b, c
        // and d, the fifth value e, schedule word N and the round constant. In rounds 0 to 19 the
        // function chooses bit by bit: where b has a 1 the bit comes from c, otherwise from d, so
        // b = 1, c = 0, d = 1 gives 0.
        val t0 = DigestMath.sum((a shl 5) or (a ushr 27), (b and c) or (b.inv() and d), e, w0, Y1)
        // ushr is needed for the right half of each rotation: shr would copy the sign bit into the
        // vacated high bits for negative values and corrupt the rotate.
        val bRot = (b shl 30) or (b ushr 2)
        val w1 = BigEndian.bytesToInt(4, data)
        // After round N the working values are a = tN, b = t(N-1), c = r(N-2), d = r(N-3), e =
        // r(N-4). So round 1 takes t0 as a, the old a as b, bRot as c and the old c and d as d and
        // e.
        val t1 = DigestMath.sum((t0 shl 5) or (t0 ushr 27), (a and bRot) or (a.inv() and c), d, w1, Y1)
        val aRot = (a shl 30) or (a ushr 2)
        val w2 = BigEndian.bytesToInt(8, data)
        val t2 = DigestMath.sum((t1 shl 5) or (t1 ushr 27), (t0 and aRot) or (t0.inv() and bRot), c, w2, Y1)
        // rN always holds tN rotated left by 30, because a value that moves from the b slot to the
        // c slot is rotated once, and every later use of it reads the rotated form.
        val r0 = (t0 shl 30) or (t0 ushr 2)
        val w3 = BigEndian.bytesToInt(12, data)
        val t3 = DigestMath.sum((t2 shl 5) or (t2 ushr 27), (t1 and r0) or (t1.inv() and aRot), bRot, w3, Y1)
        val r1 = (t1 shl 30) or (t1 ushr 2)
        val w4 = BigEndian.bytesToInt(16, data)
        val t4 = DigestMath.sum((t3 shl 5) or (t3 ushr 27), (t2 and r1) or (t2.inv() and r0), aRot, w4, Y1)
        val r2 = (t2 shl 30) or (t2 ushr 2)
        val w5 = BigEndian.bytesToInt(20, data)
        val t5 = DigestMath.sum((t4 shl 5) or (t4 ushr 27), (t3 and r2) or (t3.inv() and r1), r0, w5, Y1)
        val r3 = (t3 shl 30) or (t3 ushr 2)
        val w6 = BigEndian.bytesToInt(24, data)
        val t6 = DigestMath.sum((t5 shl 5) or (t5 ushr 27), (t4 and r3) or (t4.inv() and r2), r1, w6, Y1)
        val r4 = (t4 shl 30) or (t4 ushr 2)
        val w7 = BigEndian.bytesToInt(28, data)
        val t7 = DigestMath.sum((t6 shl 5) or (t6 ushr 27), (t5 and r4) or (t5.inv() and r3), r2, w7, Y1)
        val r5 = (t5 shl 30) or (t5 ushr 2)
        val w8 = BigEndian.bytesToInt(32, data)
        val t8 = DigestMath.sum((t7 shl 5) or (t7 ushr 27), (t6 and r5) or (t6.inv() and r4), r3, w8, Y1)
        val r6 = (t6 shl 30) or (t6 ushr 2)
        val w9 = BigEndian.bytesToInt(36, data)
        val t9 = DigestMath.sum((t8 shl 5) or (t8 ushr 27), (t7 and r6) or (t7.inv() and r5), r4, w9, Y1)
        val r7 = (t7 shl 30) or (t7 ushr 2)
        val w10 = BigEndian.bytesToInt(40, data)
        val t10 = DigestMath.sum((t9 shl 5) or (t9 ushr 27), (t8 and r7) or (t8.inv() and r6), r5, w10, Y1)
        val r8 = (t8 shl 30) or (t8 ushr 2)
        val w11 = BigEndian.bytesToInt(44, data)
        val t11 = DigestMath.sum((t10 shl 5) or (t10 ushr 27), (t9 and r8) or (t9.inv() and r7), r6, w11, Y1)
        val r9 = (t9 shl 30) or (t9 ushr 2)
        val w12 = BigEndian.bytesToInt(48, data)
        val t12 = DigestMath.sum((t11 shl 5) or (t11 ushr 27), (t10 and r9) or (t10.inv() and r8), r7, w12, Y1)
        val r10 = (t10 shl 30) or (t10 ushr 2)
        val w13 = BigEndian.bytesToInt(52, data)
        val t13 = DigestMath.sum((t12 shl 5) or (t12 ushr 27), (t11 and r10) or (t11.inv() and r9), r8, w13, Y1)
        val r11 = (t11 shl 30) or (t11 ushr 2)
        val w14 = BigEndian.bytesToInt(56, data)
        val t14 = DigestMath.sum((t13 shl 5) or (t13 ushr 27), (t12 and r11) or (t12.inv() and r10), r9, w14, Y1)
        val r12 = (t12 shl 30) or (t12 ushr 2)
        val w15 = BigEndian.bytesToInt(60, data)
        // The two terms of the choice are swapped here, but where t13 has a 1 the bit still comes
        // from r12 and otherwise from r11, so the result matches the other choice rounds.
        val t15 = DigestMath.sum((t14 shl 5) or (t14 ushr 27), (t13.inv() and r11) or (t13 and r12), r10, w15, Y1)
        val r13 = (t13 shl 30) or (t13 ushr 2)
        // From round 16 on, each schedule word is the xor of the words 3, 8, 14 and 16 places
        // earlier, rotated left by one, for example w16 from w13, w8, w2 and w0. Only the last
        // sixteen words are ever needed, so the unrolled form keeps each one as a local.
        val w16 = (w13 xor w8 xor w2 xor w0).rotateLeft(1)
        val t16 = DigestMath.sum((t15 shl 5) or (t15 ushr 27), (t14 and r13) or (t14.inv() and r12), r11, w16, Y1)
        val r14 = (t14 shl 30) or (t14 ushr 2)
        val w17 = (w14 xor w9 xor w3 xor w1).rotateLeft(1)
        val t17 = DigestMath.sum((t16 shl 5) or (t16 ushr 27), (t15.inv() and r13) or (t15 and r14), r12, w17, Y1)
        val r15 = (t15 shl 30) or (t15 ushr 2)
        val w18 = (w15 xor w10 xor w4 xor w2).rotateLeft(1)
        val t18 = DigestMath.sum((t17 shl 5) or (t17 ushr 27), (t16 and r15) or (t16.inv() and r14), r13, w18, Y1)
        val r16 = (t16 shl 30) or (t16 ushr 2)
        // The grouping differs from the lines around it, but xor is associative and commutative,
        // so this is still w16, w11, w5 and w3 combined and then rotated by one.
        val w19 = (w3 xor (w16 xor w11 xor w5)).rotateLeft(1)
        val t19 = DigestMath.sum((t18 shl 5) or (t18 ushr 27), (t17 and r16) or (t17.inv() and r15), r14, w19, Y1)
        val r17 = (t17 shl 30) or (t17 ushr 2)
        val w20 = (w4 xor (w17 xor w12 xor w6)).rotateLeft(1)
        // Rounds 20 to 39 use the three-way xor of b, c and d, so bits 1, 1, 0 give 0 and bits 1,
        // 1, 1 give 1, added together with Y2.
        val t20 = DigestMath.sum((t19 shl 5) or (t19 ushr 27), t18 xor r17 xor r16, r15, w20, Y2)
        val r18 = (t18 shl 30) or (t18 ushr 2)
        val w21 = (w18 xor w13 xor w7 xor w5).rotateLeft(1)
        val t21 = DigestMath.sum((t20 shl 5) or (t20 ushr 27), t19 xor r18 xor r17, r16, w21, Y2)
        val r19 = (t19 shl 30) or (t19 ushr 2)
        val w22 = (w19 xor w14 xor w8 xor w6).rotateLeft(1)
        val t22 = DigestMath.sum((t21 shl 5) or (t21 ushr 27), t20 xor r19 xor r18, r17, w22, Y2)
        val r20 = (t20 shl 30) or (t20 ushr 2)
        val w23 = (w20 xor w15 xor w9 xor w7).rotateLeft(1)
        val t23 = DigestMath.sum((t22 shl 5) or (t22 ushr 27), t21 xor r20 xor r19, r18, w23, Y2)
        val r21 = (t21 shl 30) or (t21 ushr 2)
        val w24 = (w21 xor w16 xor w10 xor w8).rotateLeft(1)
        val t24 = DigestMath.sum((t23 shl 5) or (t23 ushr 27), t22 xor r21 xor r20, r19, w24, Y2)
        val r22 = (t22 shl 30) or (t22 ushr 2)
        val w25 = (w22 xor w17 xor w11 xor w9).rotateLeft(1)
        val t25 = DigestMath.sum((t24 shl 5) or (t24 ushr 27), t23 xor r22 xor r21, r20, w25, Y2)
        val r23 = (t23 shl 30) or (t23 ushr 2)
        val w26 = (w23 xor w18 xor w12 xor w10).rotateLeft(1)
        val t26 = DigestMath.sum((t25 shl 5) or (t25 ushr 27), t24 xor r23 xor r22, r21, w26, Y2)
        val r24 = (t24 shl 30) or (t24 ushr 2)
        val w27 = (w24 xor w19 xor w13 xor w11).rotateLeft(1)
        val t27 = DigestMath.sum((t26 shl 5) or (t26 ushr 27), t25 xor r24 xor r23, r22, w27, Y2)
        val r25 = (t25 shl 30) or (t25 ushr 2)
        val w28 = (w25 xor w20 xor w14 xor w12).rotateLeft(1)
        val t28 = DigestMath.sum((t27 shl 5) or (t27 ushr 27), t26 xor r25 xor r24, r23, w28, Y2)
        val r26 = (t26 shl 30) or (t26 ushr 2)
        val w29 = (w26 xor w21 xor w15 xor w13).rotateLeft(1)
        val t29 = DigestMath.sum((t28 shl 5) or (t28 ushr 27), t27 xor r26 xor r25, r24, w29, Y2)
        val r27 = (t27 shl 30) or (t27 ushr 2)
        val w30 = (w27 xor w22 xor w16 xor w14).rotateLeft(1)
        val t30 = DigestMath.sum((t29 shl 5) or (t29 ushr 27), t28 xor r27 xor r26, r25, w30, Y2)
        val r28 = (t28 shl 30) or (t28 ushr 2)
        val w31 = (w28 xor w23 xor w17 xor w15).rotateLeft(1)
        val t31 = DigestMath.sum((t30 shl 5) or (t30 ushr 27), t29 xor r28 xor r27, r26, w31, Y2)
        val r29 = (t29 shl 30) or (t29 ushr 2)
        val w32 = (w29 xor w24 xor w18 xor w16).rotateLeft(1)
        val t32 = DigestMath.sum((t31 shl 5) or (t31 ushr 27), t30 xor r29 xor r28, r27, w32, Y2)
        val r30 = (t30 shl 30) or (t30 ushr 2)
        val w33 = (w30 xor w25 xor w19 xor w17).rotateLeft(1)
        val t33 = DigestMath.sum((t32 shl 5) or (t32 ushr 27), t31 xor r30 xor r29, r28, w33, Y2)
        val r31 = (t31 shl 30) or (t31 ushr 2)
        val w34 = (w31 xor w26 xor w20 xor w18).rotateLeft(1)
        val t34 = DigestMath.sum((t33 shl 5) or (t33 ushr 27), t32 xor r31 xor r30, r29, w34, Y2)
        val r32 = (t32 shl 30) or (t32 ushr 2)
        val w35 = (w32 xor w27 xor w21 xor w19).rotateLeft(1)
        val t35 = DigestMath.sum((t34 shl 5) or (t34 ushr 27), t33 xor r32 xor r31, r30, w35, Y2)
        val r33 = (t33 shl 30) or (t33 ushr 2)
        val w36 = (w33 xor w28 xor w22 xor w20).rotateLeft(1)
        val t36 = DigestMath.sum((t35 shl 5) or (t35 ushr 27), t34 xor r33 xor r32, r31, w36, Y2)
        val r34 = (t34 shl 30) or (t34 ushr 2)
        val w37 = (w34 xor w29 xor w23 xor w21).rotateLeft(1)
        val t37 = DigestMath.sum((t36 shl 5) or (t36 ushr 27), t35 xor r34 xor r33, r32, w37, Y2)
        val r35 = (t35 shl 30) or (t35 ushr 2)
        val w38 = (w35 xor w30 xor w24 xor w22).rotateLeft(1)
        val t38 = DigestMath.sum((t37 shl 5) or (t37 ushr 27), t36 xor r35 xor r34, r33, w38, Y2)
        val r36 = (t36 shl 30) or (t36 ushr 2)
        val w39 = (w36 xor w31 xor w25 xor w23).rotateLeft(1)
        val t39 = DigestMath.sum((t38 shl 5) or (t38 ushr 27), t37 xor r36 xor r35, r34, w39, Y2)
        val r37 = (t37 shl 30) or (t37 ushr 2)
        val w40 = (w37 xor w32 xor w26 xor w24).rotateLeft(1)
        // Rounds 40 to 59 take the majority of b, c and d: a bit is set when at least two of the
        // three are set. For b = 1, c = 0, d = 1 the term (c or d) and b is 1, so the bit is 1.
        val t40 = DigestMath.sum((t39 shl 5) or (t39 ushr 27), ((r37 or r36) and t38) or (r37 and r36), r35, w40, Y3)
        val r38 = (t38 shl 30) or (t38 ushr 2)
        // Regrouped like w19; the same four earlier words are xored, so the value does not depend
        // on the order.
        val w41 = (w25 xor (w38 xor w33 xor w27)).rotateLeft(1)
        val t41 = DigestMath.sum((t40 shl 5) or (t40 ushr 27), ((r38 or r37) and t39) or (r38 and r37), r36, w41, Y3)
        val r39 = (t39 shl 30) or (t39 ushr 2)
        val w42 = (w39 xor w34 xor w28 xor w26).rotateLeft(1)
        val t42 = DigestMath.sum((t41 shl 5) or (t41 ushr 27), ((r39 or r38) and t40) or (r39 and r38), r37, w42, Y3)
        val r40 = (t40 shl 30) or (t40 ushr 2)
        val w43 = (w40 xor w35 xor w29 xor w27).rotateLeft(1)
        val t43 = DigestMath.sum((t42 shl 5) or (t42 ushr 27), ((r40 or r39) and t41) or (r40 and r39), r38, w43, Y3)
        val r41 = (t41 shl 30) or (t41 ushr 2)
        val w44 = (w41 xor w36 xor w30 xor w28).rotateLeft(1)
        val t44 = DigestMath.sum((t43 shl 5) or (t43 ushr 27), ((r41 or r40) and t42) or (r41 and r40), r39, w44, Y3)
        val r42 = (t42 shl 30) or (t42 ushr 2)
        val w45 = (w42 xor w37 xor w31 xor w29).rotateLeft(1)
        val t45 = DigestMath.sum((t44 shl 5) or (t44 ushr 27), ((r42 or r41) and t43) or (r42 and r41), r40, w45, Y3)
        val r43 = (t43 shl 30) or (t43 ushr 2)
        val w46 = (w43 xor w38 xor w32 xor w30).rotateLeft(1)
        val t46 = DigestMath.sum((t45 shl 5) or (t45 ushr 27), ((r43 or r42) and t44) or (r43 and r42), r41, w46, Y3)
        val r44 = (t44 shl 30) or (t44 ushr 2)
        val w47 = (w44 xor w39 xor w33 xor w31).rotateLeft(1)
        val t47 = DigestMath.sum((t46 shl 5) or (t46 ushr 27), ((r44 or r43) and t45) or (r44 and r43), r42, w47, Y3)
        val r45 = (t45 shl 30) or (t45 ushr 2)
        val w48 = (w45 xor w40 xor w34 xor w32).rotateLeft(1)
        val t48 = DigestMath.sum((t47 shl 5) or (t47 ushr 27), ((r45 or r44) and t46) or (r45 and r44), r43, w48, Y3)
        val r46 = (t46 shl 30) or (t46 ushr 2)
        val w49 = (w46 xor w41 xor w35 xor w33).rotateLeft(1)
        val t49 = DigestMath.sum((t48 shl 5) or (t48 ushr 27), ((r46 or r45) and t47) or (r46 and r45), r44, w49, Y3)
        val r47 = (t47 shl 30) or (t47 ushr 2)
        val w50 = (w47 xor w42 xor w36 xor w34).rotateLeft(1)
        val t50 = DigestMath.sum((t49 shl 5) or (t49 ushr 27), ((r47 or r46) and t48) or (r47 and r46), r45, w50, Y3)
        val r48 = (t48 shl 30) or (t48 ushr 2)
        val w51 = (w48 xor w43 xor w37 xor w35).rotateLeft(1)
        val t51 = DigestMath.sum((t50 shl 5) or (t50 ushr 27), ((r48 or r47) and t49) or (r48 and r47), r46, w51, Y3)
        val r49 = (t49 shl 30) or (t49 ushr 2)
        val w52 = (w49 xor w44 xor w38 xor w36).rotateLeft(1)
        val t52 = DigestMath.sum((t51 shl 5) or (t51 ushr 27), ((r49 or r48) and t50) or (r49 and r48), r47, w52, Y3)
        val r50 = (t50 shl 30) or (t50 ushr 2)
        val w53 = (w50 xor w45 xor w39 xor w37).rotateLeft(1)
        val t53 = DigestMath.sum((t52 shl 5) or (t52 ushr 27), ((r50 or r49) and t51) or (r50 and r49), r48, w53, Y3)
        val r51 = (t51 shl 30) or (t51 ushr 2)
        val w54 = (w51 xor w46 xor w40 xor w38).rotateLeft(1)
        val t54 = DigestMath.sum((t53 shl 5) or (t53 ushr 27), ((r51 or r50) and t52) or (r51 and r50), r49, w54, Y3)
        val r52 = (t52 shl 30) or (t52 ushr 2)
        val w55 = (w52 xor w47 xor w41 xor w39).rotateLeft(1)
        val t55 = DigestMath.sum((t54 shl 5) or (t54 ushr 27), ((r52 or r51) and t53) or (r52 and r51), r50, w55, Y3)
        val r53 = (t53 shl 30) or (t53 ushr 2)
        val w56 = (w53 xor w48 xor w42 xor w40).rotateLeft(1)
        val t56 = DigestMath.sum((t55 shl 5) or (t55 ushr 27), ((r53 or r52) and t54) or (r53 and r52), r51, w56, Y3)
        val r54 = (t54 shl 30) or (t54 ushr 2)
        val w57 = (w41 xor (w54 xor w49 xor w43)).rotateLeft(1)
        val t57 = DigestMath.sum((t56 shl 5) or (t56 ushr 27), ((r54 or r53) and t55) or (r54 and r53), r52, w57, Y3)
        val r55 = (t55 shl 30) or (t55 ushr 2)
        val w58 = (w55 xor w50 xor w44 xor w42).rotateLeft(1)
        val t58 = DigestMath.sum((t57 shl 5) or (t57 ushr 27), ((r55 or r54) and t56) or (r55 and r54), r53, w58, Y3)
        val r56 = (t56 shl 30) or (t56 ushr 2)
        val w59 = (w56 xor w51 xor w45 xor w43).rotateLeft(1)
        val t59 = DigestMath.sum((t58 shl 5) or (t58 ushr 27), ((r56 or r55) and t57) or (r56 and r55), r54, w59, Y3)
        val r57 = (t57 shl 30) or (t57 ushr 2)
        val w60 = (w57 xor w52 xor w46 xor w44).rotateLeft(1)
        // Rounds 60 to 79 go back to the three-way xor of rounds 20 to 39, but with Y4 as the
        // constant.
        val t60 = DigestMath.sum((t59 shl 5) or (t59 ushr 27), t58 xor r57 xor r56, r55, w60, Y4)
        val r58 = (t58 shl 30) or (t58 ushr 2)
        val w61 = (w58 xor w53 xor w47 xor w45).rotateLeft(1)
        val t61 = DigestMath.sum((t60 shl 5) or (t60 ushr 27), t59 xor r58 xor r57, r56, w61, Y4)
        val r59 = (t59 shl 30) or (t59 ushr 2)
        val w62 = (w59 xor w54 xor w48 xor w46).rotateLeft(1)
        val t62 = DigestMath.sum((t61 shl 5) or (t61 ushr 27), t60 xor r59 xor r58, r57, w62, Y4)
        val r60 = (t60 shl 30) or (t60 ushr 2)
        val w63 = (w60 xor w55 xor w49 xor w47).rotateLeft(1)
        val t63 = DigestMath.sum((t62 shl 5) or (t62 ushr 27), t61 xor r60 xor r59, r58, w63, Y4)
        val r61 = (t61 shl 30) or (t61 ushr 2)
        val w64 = (w61 xor w56 xor w50 xor w48).rotateLeft(1)
        val t64 = DigestMath.sum((t63 shl 5) or (t63 ushr 27), t62 xor r61 xor r60, r59, w64, Y4)
        val r62 = (t62 shl 30) or (t62 ushr 2)
        val w65 = (w62 xor w57 xor w51 xor w49).rotateLeft(1)
        val t65 = DigestMath.sum((t64 shl 5) or (t64 ushr 27), t63 xor r62 xor r61, r60, w65, Y4)
        val r63 = (t63 shl 30) or (t63 ushr 2)
        val w66 = (w63 xor w58 xor w52 xor w50).rotateLeft(1)
        val t66 = DigestMath.sum((t65 shl 5) or (t65 ushr 27), t64 xor r63 xor r62, r61, w66, Y4)
        val r64 = (t64 shl 30) or (t64 ushr 2)
        val w67 = (w64 xor w59 xor w53 xor w51).rotateLeft(1)
        val t67 = DigestMath.sum((t66 shl 5) or (t66 ushr 27), t65 xor r64 xor r63, r62, w67, Y4)
        val r65 = (t65 shl 30) or (t65 ushr 2)
        val w68 = (w65 xor w60 xor w54 xor w52).rotateLeft(1)
        val t68 = DigestMath.sum((t67 shl 5) or (t67 ushr 27), t66 xor r65 xor r64, r63, w68, Y4)
        val r66 = (t66 shl 30) or (t66 ushr 2)
        val w69 = (w66 xor w61 xor w55 xor w53).rotateLeft(1)
        val t69 = DigestMath.sum((t68 shl 5) or (t68 ushr 27), t67 xor r66 xor r65, r64, w69, Y4)
        val r67 = (t67 shl 30) or (t67 ushr 2)
        val w70 = (w67 xor w62 xor w56 xor w54).rotateLeft(1)
        val t70 = DigestMath.sum((t69 shl 5) or (t69 ushr 27), t68 xor r67 xor r66, r65, w70, Y4)
        val r68 = (t68 shl 30) or (t68 ushr 2)
        val w71 = (w68 xor w63 xor w57 xor w55).rotateLeft(1)
        val t71 = DigestMath.sum((t70 shl 5) or (t70 ushr 27), t69 xor r68 xor r67, r66, w71, Y4)
        val r69 = (t69 shl 30) or (t69 ushr 2)
        val w72 = (w69 xor w64 xor w58 xor w56).rotateLeft(1)
        val t72 = DigestMath.sum((t71 shl 5) or (t71 ushr 27), t70 xor r69 xor r68, r67, w72, Y4)
        val r70 = (t70 shl 30) or (t70 ushr 2)
        val w73 = (w57 xor (w70 xor w65 xor w59)).rotateLeft(1)
        val t73 = DigestMath.sum((t72 shl 5) or (t72 ushr 27), t71 xor r70 xor r69, r68, w73, Y4)
        val r71 = (t71 shl 30) or (t71 ushr 2)
        val w74 = (w71 xor w66 xor w60 xor w58).rotateLeft(1)
        val t74 = DigestMath.sum((t73 shl 5) or (t73 ushr 27), t72 xor r71 xor r70, r69, w74, Y4)
        val r72 = (t72 shl 30) or (t72 ushr 2)
        val w75 = (w72 xor w67 xor w61 xor w59).rotateLeft(1)
        val t75 = DigestMath.sum((t74 shl 5) or (t74 ushr 27), t73 xor r72 xor r71, r70, w75, Y4)
        val r73 = (t73 shl 30) or (t73 ushr 2)
        val w76 = (w68 xor w73 xor w62 xor w60).rotateLeft(1)
        val t76 = DigestMath.sum((t75 shl 5) or (t75 ushr 27), t74 xor r73 xor r72, r71, w76, Y4)
        val r74 = (t74 shl 30) or (t74 ushr 2)
        // The last three schedule words are passed straight into the sum because no later round
        // reads them back.
        val t77 = DigestMath.sum((t76 shl 5) or (t76 ushr 27), t75 xor r74 xor r73, r72, (w69 xor w74 xor w63 xor w61).rotateLeft(1), Y4)
        val r75 = (t75 shl 30) or (t75 ushr 2)
        val t78 = DigestMath.sum((t77 shl 5) or (t77 ushr 27), t76 xor r75 xor r74, r73, (w75 xor w70 xor w64 xor w62).rotateLeft(1), Y4)
        val r76 = (t76 shl 30) or (t76 ushr 2)
        val t79 = DigestMath.sum((t78 shl 5) or (t78 ushr 27), t77 xor r76 xor r75, r74, (w76 xor w71 xor w65 xor w63).rotateLeft(1), Y4)
        val r77 = (t77 shl 30) or (t77 ushr 2)

        // At the end a = t79, b = t78, c = r77, d = r76 and e = r75, and each is added to the
        // matching chaining word. Int addition wraps modulo 2^32, which is the word arithmetic
        // these additions need.
        currentVal[0] += t79
        currentVal[1] += t78
        currentVal[2] += r77
        currentVal[3] += r76
        currentVal[4] += r75
    }

    /**
     * Returns the shared name from Sha1Constants rather than any part of the current state.
     */
    override fun toString(): String = Sha1Constants.name

}

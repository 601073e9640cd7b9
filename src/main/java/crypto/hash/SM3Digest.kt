/*
 * Supplies the SM3 compression, the initial value and the final output to PaddedDigest. initialize
 * must run before any block is processed, since it allocates the currentVal, w and x arrays that
 * processBlock and writeDigest use. Each processBlock reads 16 big-endian words, expands them,
 * runs 64 rounds on a copy and XORs the result into the chaining value. writeDigest finishes the
 * padding and then writes the eight words as 32 bytes.
 */
package crypto.hash

import app.util.PaddedDigest
import crypto.core.Algorithm
import binary.BigEndian

/**
 * implementation of the GM hash function SM3
 */
class SM3Digest(pad: Boolean, minLength: Int) : PaddedDigest<SM3Digest>(pad, minLength) {

    companion object Companion {

        /**
         * Initial chaining value; resetState copies it into currentVal at the start of each
         * message.
         */
        @JvmField
        val iv = intArrayOf(
            0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600.toInt(),
            0xa96f30bc.toInt(), 0x163138aa, 0xe38dee4d.toInt(), 0xb0fb0e4e.toInt()
        )

    }

    private lateinit var currentVal: IntArray
    private lateinit var w: IntArray
    private lateinit var x: IntArray

    override fun getDigestLength(): Int {
        return 32
    }

    public override fun initialize() {
        this.currentVal = IntArray(8)
        this.w = IntArray(68)
        this.x = IntArray(8)
        resetState()
    }

    override fun writeDigest(output: ByteArray) {
        finishPadding()
        var offset = 0
        for (position in 0 until 32 step 4) {
            BigEndian.intToBytes(currentVal[offset++], position, output)
        }

    }

    override fun resetState() {
        iv.copyInto(currentVal)
    }

    override fun processBlock(block: ByteArray) {
        for (j in 0..15) {
            this.w[j] = BigEndian.bytesToInt(j * 4, block)
        }
        // Expands the 16 message words to 68, and each of words 16 to 67 depends on five earlier
        // words.
        for (j in 16..67) {
            val temp1 = this.w[j - 16] xor this.w[j - 9] xor Integer.rotateLeft(this.w[j - 3], 15)
            val temp2 = temp1 xor Integer.rotateLeft(temp1, 15) xor Integer.rotateLeft(temp1, 23)
            this.w[j] = temp2 xor Integer.rotateLeft(this.w[j - 13], 7) xor this.w[j - 6]
        }
        currentVal.copyInto(x)
        for (j in 0..63) {
            // The round constant changes at round 16 and is rotated left by the round index before
            // use.
            val round = if (j < 16) 2043430169 else 2055708042
            val ss1 = Integer.rotateLeft(x[0], 12).let { Integer.rotateLeft(it + x[4] + Integer.rotateLeft(round, j), 7) }
            val ss2 = ss1 xor Integer.rotateLeft(x[0], 12)
            // Both boolean functions are plain XOR for the first 16 rounds; from round 16 on, tt1
            // uses majority and tt2 uses choose. w[j+4] xor w[j] reaches up to index 67 when j is
            // 63.
            val tt1 = (if (j < 16) x[0] xor x[1] xor x[2]
            else x[0] and x[1] or (x[0] and x[2]) or (x[1] and x[2])) +
                    x[3] + ss2 + (this.w[j + 4] xor this.w[j])
            val tt2 = (if (j < 16) x[4] xor x[5] xor x[6]
            else (x[4] and x[5]) or (x[4].inv() and x[6])) + x[7] + ss1 + this.w[j]
            x[3] = x[2]
            x[2] = Integer.rotateLeft(x[1], 9)
            x[1] = x[0]
            x[0] = tt1
            x[7] = x[6]
            x[6] = Integer.rotateLeft(x[5], 19)
            x[5] = x[4]
            x[4] = tt2 xor Integer.rotateLeft(tt2, 9) xor Integer.rotateLeft(tt2, 17)
        }
        // The chaining value is updated by XOR with the working registers, not by addition.
        currentVal[0] = x[0] xor currentVal[0]
        currentVal[1] = x[1] xor currentVal[1]
        currentVal[2] = x[2] xor currentVal[2]
        currentVal[3] = x[3] xor currentVal[3]
        currentVal[4] = x[4] xor currentVal[4]
        currentVal[5] = x[5] xor currentVal[5]
        currentVal[6] = x[6] xor currentVal[6]
        currentVal[7] = x[7] xor currentVal[7]
    }

    public override fun getBlockLength(): Int {
        return Algorithm.Sm3.blockLength
    }

    override fun toString(): String {
        return Algorithm.Sm3.algorithmName
    }

}

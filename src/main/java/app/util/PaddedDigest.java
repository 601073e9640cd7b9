/*
 * Adds end-of-message padding to a block digest. finishPadding feeds one pad byte, then enough
 * zero bytes, then a length field holding the total bits hashed, so the input ends exactly on a
 * block boundary. Size and byte order of the length field are fixed at construction, and one
 * buffer is reused for each finish.
 */
package app.util;

import binary.BigEndian;

public abstract class PaddedDigest<D extends PaddedDigest<D>> extends BlockDigest<D> {
    public final boolean bigEndian;
    public final byte[] buffer;
    public final byte padByte;

    /**
     * The default pad byte is Byte.MIN_VALUE, a byte with only its top bit set.
     */
    public PaddedDigest(boolean bigEndian, int lengthSize) {
        this(bigEndian, lengthSize, Byte.MIN_VALUE);
    }

    public PaddedDigest(boolean bigEndian, int lengthSize, byte padByte) {
        this.bigEndian = bigEndian;
        this.padByte = padByte;
        // The buffer holds the length field. It must be at least 8 bytes, because both branches
        // below write 8 bytes, at offsets 0 to 7 or counted back from the end.
        this.buffer = new byte[lengthSize];
    }

    @Override
    public void finish() {
        completeDigest();
    }

    // Appends the pad byte, zero fill up to the length field, then the message length in bits.
    public final void finishPadding() {
        int pending = this.bufferedBytes;
        int blockLength = getBlockLength();
        // Counts full blocks plus the pending bytes, times 8; with block length 64, one full block
        // and 10 pending bytes give 592 bits.
        long bitLength = (this.blockCount * blockLength + pending) * 8L;
        byte[] lengthBytes = this.buffer;
        int length = lengthBytes.length;
        // With the flag set, the low 32 bits go at offset 0 and the high 32 bits at offset 4.
        // Otherwise the high word goes 8 bytes from the end and the low word 4 bytes from the end,
        // and any earlier bytes stay zero.
        if (this.bigEndian) {
            BigEndian.putInt((int) bitLength, 0, lengthBytes);
            BigEndian.putInt((int) (bitLength >>> 32), 4, lengthBytes);
        } else {
            BigEndian.intToBytes((int) (bitLength >>> 32), length - 8, lengthBytes);
            BigEndian.intToBytes((int) bitLength, length - 4, lengthBytes);
        }
        int end = pending + length + blockLength;
        blockLength--;
        // Clearing the low bits rounds end down to a block multiple, which is correct only when
        // the block length is a power of two. With block 64, field 8 and 10 pending bytes, end is
        // 82 and paddedEnd is 64.
        int paddedEnd = ~blockLength & end;
        updateByte(this.padByte);
        // Counting the pad byte and the length field, this brings the total to paddedEnd. In the
        // example that is 64 - 8 - 10 - 1 = 45 zeros, so 10 + 1 + 45 + 8 = 64 bytes. With 56
        // pending bytes, end is 128, giving 63 zeros and two blocks.
        int zeroCount = paddedEnd - length - pending - 1;
        int written = 0;
        while (written < zeroCount) {
            written++;
            updateByte((byte) 0);
        }
        // The length field goes last, so it fills the final bytes of the last block.
        update(lengthBytes);
    }
}

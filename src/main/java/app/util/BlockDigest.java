package app.util;

import crypto.core.Digest;

/**
 * Base of the block hashes: input is gathered into blocks of getBlockLength() bytes and each full
 * block goes to processBlock. A subclass pads and writes the result in writeDigest.
 */
public abstract class BlockDigest<D extends BlockDigest<D>> implements Digest<D> {
    /** Bytes waiting in the block buffer. */
    public int bufferedBytes;
    /** Full blocks processed since the last reset. */
    public long blockCount;
    protected final byte[] block;

    public BlockDigest() {
        initialize();
        block = new byte[getBlockLength()];
    }

    /** Allocates the state and sets it to its initial value. */
    public abstract void initialize();

    /** Sets the state back to its initial value. */
    public abstract void resetState();

    public abstract void processBlock(byte[] block);

    /** Pads the pending input and writes getDigestLength() bytes of result into output. */
    public abstract void writeDigest(byte[] output);

    public void finish() {
        completeDigest();
    }

    /** Processes the pending bytes as a block when they fill one. */
    public final void completeDigest() {
        if (bufferedBytes == block.length) {
            processBlock(block);
            blockCount++;
            bufferedBytes = 0;
        }
    }

    public final void updateByte(byte b) {
        block[bufferedBytes++] = b;
        completeDigest();
    }

    @Override
    public void update(byte[] input) {
        update(input, 0, input.length);
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        while (length > 0) {
            int count = Math.min(length, block.length - bufferedBytes);
            System.arraycopy(input, offset, block, bufferedBytes, count);
            bufferedBytes += count;
            offset += count;
            length -= count;
            completeDigest();
        }
    }

    @Override
    public byte[] digest() {
        byte[] output = new byte[getDigestLength()];
        writeDigest(output);
        reset();
        return output;
    }

    @Override
    public byte[] digest(byte[] input) {
        update(input);
        return digest();
    }

    /** Writes at most length bytes of the digest into output and returns how many it wrote. */
    @Override
    public int digestInto(int length, byte[] output) {
        byte[] result = digest();
        int count = Math.min(length, result.length);
        System.arraycopy(result, 0, output, 0, count);
        return count;
    }

    @Override
    public void reset() {
        resetState();
        bufferedBytes = 0;
        blockCount = 0;
    }
}

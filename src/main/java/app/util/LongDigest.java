/*
 * Hashes 128-byte blocks handed over by the base class's buffering and finishes through
 * PaddedDigest's padding. The BlockDigest constructor calls initialize before this class's own
 * constructor body runs, so state, w and the starting words exist before any block arrives.
 * processBlock folds each block into state. writeDigest pads the last input, which can feed more
 * blocks through processBlock, and then serializes state.
 */
package app.util;

/**
 * The SHA-512 core (FIPS 180-4): 128-byte blocks, eight 64-bit state words, 80 rounds and a
 * 128-bit big-endian bit count in the padding. A subclass gives the starting words in
 * initialState(); the digest is the 64 bytes of state, and SHA-512/t variants cut it down.
 */
public abstract class LongDigest<D extends LongDigest<D>> extends PaddedDigest<D> {

    /**
     * The 80 round constants. Round t adds K[t] into t1, so the table must keep exactly 80 entries
     * in this order.
     */
    private static final long[] K = {
        0x428a2f98d728ae22L, 0x7137449123ef65cdL, 0xb5c0fbcfec4d3b2fL, 0xe9b5dba58189dbbcL,
        0x3956c25bf348b538L, 0x59f111f1b605d019L, 0x923f82a4af194f9bL, 0xab1c5ed5da6d8118L,
        0xd807aa98a3030242L, 0x12835b0145706fbeL, 0x243185be4ee4b28cL, 0x550c7dc3d5ffb4e2L,
        0x72be5d74f27b896fL, 0x80deb1fe3b1696b1L, 0x9bdc06a725c71235L, 0xc19bf174cf692694L,
        0xe49b69c19ef14ad2L, 0xefbe4786384f25e3L, 0x0fc19dc68b8cd5b5L, 0x240ca1cc77ac9c65L,
        0x2de92c6f592b0275L, 0x4a7484aa6ea6e483L, 0x5cb0a9dcbd41fbd4L, 0x76f988da831153b5L,
        0x983e5152ee66dfabL, 0xa831c66d2db43210L, 0xb00327c898fb213fL, 0xbf597fc7beef0ee4L,
        0xc6e00bf33da88fc2L, 0xd5a79147930aa725L, 0x06ca6351e003826fL, 0x142929670a0e6e70L,
        0x27b70a8546d22ffcL, 0x2e1b21385c26c926L, 0x4d2c6dfc5ac42aedL, 0x53380d139d95b3dfL,
        0x650a73548baf63deL, 0x766a0abb3c77b2a8L, 0x81c2c92e47edaee6L, 0x92722c851482353bL,
        0xa2bfe8a14cf10364L, 0xa81a664bbc423001L, 0xc24b8b70d0f89791L, 0xc76c51a30654be30L,
        0xd192e819d6ef5218L, 0xd69906245565a910L, 0xf40e35855771202aL, 0x106aa07032bbd1b8L,
        0x19a4c116b8d2d0c8L, 0x1e376c085141ab53L, 0x2748774cdf8eeb99L, 0x34b0bcb5e19b48a8L,
        0x391c0cb3c5c95a63L, 0x4ed8aa4ae3418acbL, 0x5b9cca4f7763e373L, 0x682e6ff3d6b2b8a3L,
        0x748f82ee5defb2fcL, 0x78a5636f43172f60L, 0x84c87814a1f0ab72L, 0x8cc702081a6439ecL,
        0x90befffa23631e28L, 0xa4506cebde82bde9L, 0xbef9a3f7b2c67915L, 0xc67178f2e372532bL,
        0xca273eceea26619cL, 0xd186b8c721c0c207L, 0xeada7dd6cde0eb1eL, 0xf57d4f7fee6ed178L,
        0x06f067aa72176fbaL, 0x0a637dc5a2c898a6L, 0x113f9804bef90daeL, 0x1b710b35131c471bL,
        0x28db77f523047d84L, 0x32caab7b40c72493L, 0x3c9ebe0a15c9bebcL, 0x431d67c49c100d4cL,
        0x4cc5d4becb3e42b6L, 0x597f299cfc657e2aL, 0x5fcb6fab3ad6faecL, 0x6c44198c4a475817L
    };

    /**
     * These fields have no initializer, so the values initialize sets during super construction
     * are kept. Adding "= new long[8]" here would run after initialize and wipe the starting
     * words.
     */
    private long[] state;
    /**
     * Scratch message schedule, rewritten by every processBlock call. One instance can therefore
     * hash only one stream at a time.
     */
    private long[] w;

    public LongDigest() {
        // A big-endian count in the last 8 bytes of a 16-byte length field.
        super(false, 16);
    }

    /** The eight starting words of this variant. */
    public abstract long[] initialState();

    /**
     * Runs inside the superclass constructor, so a subclass's initialState must not read its own
     * instance fields; they are still unset at that point.
     */
    @Override
    public void initialize() {
        state = new long[8];
        w = new long[80];
        resetState();
    }

    @Override
    public void resetState() {
        System.arraycopy(initialState(), 0, state, 0, 8);
    }

    @Override
    public void processBlock(byte[] block) {
        // Reads the 128 bytes as 16 big-endian words. Bytes 01 00 00 00 00 00 00 02 give w[0] =
        // 0x0100000000000002. The 0xffL mask stops negative bytes from sign-extending over the
        // higher bits.
        for (int t = 0; t < 16; t++) {
            long word = 0;
            for (int i = 0; i < 8; i++) {
                word = (word << 8) | (block[t * 8 + i] & 0xffL);
            }
            w[t] = word;
        }
        for (int t = 16; t < 80; t++) {
            long s0 = Long.rotateRight(w[t - 15], 1) ^ Long.rotateRight(w[t - 15], 8) ^ (w[t - 15] >>> 7);
            long s1 = Long.rotateRight(w[t - 2], 19) ^ Long.rotateRight(w[t - 2], 61) ^ (w[t - 2] >>> 6);
            // Long addition wraps modulo 2^64, which is the modular sum the schedule needs.
            w[t] = w[t - 16] + s0 + w[t - 7] + s1;
        }
        long a = state[0], b = state[1], c = state[2], d = state[3];
        long e = state[4], f = state[5], g = state[6], h = state[7];
        // Each round shifts the eight working words down by one slot and computes new values only
        // for a and e.
        for (int t = 0; t < 80; t++) {
            long t1 = h + (Long.rotateRight(e, 14) ^ Long.rotateRight(e, 18) ^ Long.rotateRight(e, 41))
                    + ((e & f) ^ (~e & g)) + K[t] + w[t];
            long t2 = (Long.rotateRight(a, 28) ^ Long.rotateRight(a, 34) ^ Long.rotateRight(a, 39))
                    + ((a & b) ^ (a & c) ^ (b & c));
            h = g;
            g = f;
            f = e;
            e = d + t1;
            d = c;
            c = b;
            b = a;
            a = t1 + t2;
        }
        // Adding to the previous state, rather than replacing it, chains each block onto all
        // blocks before it.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
        state[4] += e;
        state[5] += f;
        state[6] += g;
        state[7] += h;
    }

    @Override
    public void writeDigest(byte[] output) {
        finishPadding();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // Word i goes to bytes i*8 to i*8+7, high byte first; j = 0 shifts by 56. State[0]
                // = 0x0102030405060708 writes 01 to 08, so output needs at least 64 bytes.
                output[i * 8 + j] = (byte) (state[i] >>> (56 - 8 * j));
            }
        }
    }
}

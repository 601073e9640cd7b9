package app.charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * Single-byte charset. A subclass sets table after the super call: entry b is the char that the
 * unsigned byte b decodes to; encoding looks a char up in the same table.
 */
public abstract class AbstractCharset extends Charset {

    public char[] table;

    protected AbstractCharset(String canonicalName, String[] aliases) {
        super(canonicalName, aliases);
    }

    @Override
    public boolean contains(Charset charset) {
        return equals(charset);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new CharsetDecoder(this, 1f, 1f) {
            @Override
            protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                while (in.hasRemaining()) {
                    if (!out.hasRemaining()) {
                        return CoderResult.OVERFLOW;
                    }
                    out.put(table[in.get() & 0xFF]);
                }
                return CoderResult.UNDERFLOW;
            }
        };
    }

    @Override
    public CharsetEncoder newEncoder() {
        // Where two bytes decode to the same char, the lower byte is the one written.
        final char[] chars = table;
        final byte[] bytes = new byte[65536];
        final boolean[] mapped = new boolean[65536];
        for (int b = 255; b >= 0; b--) {
            bytes[chars[b]] = (byte) b;
            mapped[chars[b]] = true;
        }
        return new CharsetEncoder(this, 1f, 1f) {
            @Override
            protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
                while (in.hasRemaining()) {
                    char c = in.get();
                    if (!mapped[c]) {
                        in.position(in.position() - 1);
                        return CoderResult.unmappableForLength(1);
                    }
                    if (!out.hasRemaining()) {
                        in.position(in.position() - 1);
                        return CoderResult.OVERFLOW;
                    }
                    out.put(bytes[c]);
                }
                return CoderResult.UNDERFLOW;
            }
        };
    }
}

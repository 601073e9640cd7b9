/*
 * Splits a byte stream into frames that end with two consecutive 0x0E bytes. Each byte goes into
 * the pending buffer, and escapePending records whether the previous byte was 0x0E. A second 0x0E
 * hands everything buffered, terminator included, to frameSink and empties the buffer. Both
 * pending and frameSink must be assigned before append is called.
 */
package app.reader2;

import app.visitor.PinPlusProfile;

import java.io.ByteArrayOutputStream;

public final class FrameParser implements FrameHandler {
    /**
     * Per instance, so the pending 0x0E flag belongs to this parser and is cleared on reset.
     */
    public boolean escapePending = false;
    public PinPlusProfile frameSink;
    public ByteArrayOutputStream pending;

    // A frame ends with two consecutive 0x0E bytes
    @Override
    public final void append(byte[] bArr) {
        ByteArrayOutputStream byteArrayOutputStream = this.pending;
        for (byte b : bArr) {
            byteArrayOutputStream.write(b);
            if (b == (byte) 14) {
                if (escapePending) {
                    escapePending = false;
                    bArr = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.reset();
                    this.frameSink.handleFrame(bArr);
                } else {
                    escapePending = true;
                }
            } else {
                // Any other byte breaks the pair, so 0x0E 0x41 0x0E does not end a frame.
                escapePending = false;
            }
        }
    }

    @Override
    public final void reset() {
        ByteArrayOutputStream byteArrayOutputStream = this.pending;
        // Tolerates a parser whose pending buffer was never assigned.
        if (byteArrayOutputStream != null) {
            byteArrayOutputStream.reset();
        }
        escapePending = false;
    }
}

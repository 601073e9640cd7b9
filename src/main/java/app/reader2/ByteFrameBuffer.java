/*
 * Accumulates incoming bytes and cuts complete frames off the front, handing each one to the
 * listener. append joins the new chunk onto the buffer and then calls extractFrames. extractFrames
 * reads the payload length through FrameCodec and works out the full frame length. When enough
 * bytes are present, it removes the frame, notifies the listener and recurses for the next frame.
 * An incomplete tail stays buffered until more bytes arrive, and reset discards it.
 */
package app.reader2;

import app.frame.FrameCodec;
import app.frame.FrameException;
import app.util.hex.HexCodec;

import java.util.Arrays;

public final class ByteFrameBuffer implements FrameHandler {
    public byte[] buffer;
    public final FrameListener listener;

    public ByteFrameBuffer(FrameListener frameListener) {
        this.listener = frameListener;
        // Starts with an empty array so the first append has something to concatenate onto.
        reset();
    }

    @Override
    public final synchronized void append(byte[] bArr) {
        // Synchronized because the buffer is replaced in place; two unsynchronized appends could
        // each drop the other's bytes.
        byte[][] bArr2 = new byte[][]{this.buffer, bArr};
        int i = 0;
        for (int i2 = 0; i2 < 2; i2++) {
            i += bArr2[i2].length;
        }
        byte[] bArr3 = new byte[i];
        i = 0;
        for (int i3 = 0; i3 < 2; i3++) {
            for (byte b : bArr2[i3]) {
                bArr3[i] = b;
                i++;
            }
        }
        this.buffer = bArr3;
        extractFrames();
    }

    // Emits every complete frame found at the start of the buffer
    public final void extractFrames() {
        int length = this.buffer.length;
        HexCodec.bytesToHex(this.buffer);
        if (this.buffer.length != 0) {
            int payloadLength;
            try {
                payloadLength = FrameCodec.readLength(this.buffer);
            } catch (FrameException e) {
                e.getMessage();
                // An unreadable length counts as zero, so nothing is extracted and the bytes stay
                // buffered.
                payloadLength = 0;
            }
            if (payloadLength > 0) {
                byte[] bArr2 = this.buffer;
                // The header is 4 bytes, or 5 when the high bit of the second byte is set, plus 3
                // more bytes and the payload. For example, a payload of 10 with that bit clear
                // gives 4+3+10 = 17.
                int frameLength = (bArr2.length < 2 ? -1 : (bArr2[1] & 128) == 128 ? 5 : 4) + 3 + payloadLength;
                if (FrameCodec.hasExtendedLength(bArr2, true)) {
                    frameLength += 4;
                }
                // If fewer than frameLength bytes are buffered, nothing is emitted and the partial
                // frame waits for the next append.
                if (frameLength > 0 && this.buffer.length >= frameLength) {
                    byte[] frame = Arrays.copyOf(this.buffer, frameLength);
                    bArr2 = this.buffer;
                    this.buffer = Arrays.copyOfRange(bArr2, frameLength, bArr2.length);
                    HexCodec.toHexString(frame);
                    HexCodec.toHexString(this.buffer);
                    this.listener.onFrame(frame);
                    extractFrames();
                }
            }
        }
    }

    @Override
    public final void reset() {
        this.buffer = new byte[0];
    }
}

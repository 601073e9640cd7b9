/*
 * Byte-stream framers take raw chunks through append and drop partial input on reset.
 */
package app.reader2;

public interface FrameHandler {
    void append(byte[] bArr);

    void reset();

    interface FrameListener {
        void onFrame(byte[] bArr);
    }
}

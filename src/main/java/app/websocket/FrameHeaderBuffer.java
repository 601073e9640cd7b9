/*
 * Holds a fixed four-byte length buffer, a pending length and a working buffer.
 */
package app.websocket;

import java.nio.ByteBuffer;

public final class FrameHeaderBuffer {

    public int pendingLength;
    public final ByteBuffer lengthBuffer = ByteBuffer.allocate(4);

    public ByteBuffer buffer;
}

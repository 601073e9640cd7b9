/*
 * Shared holder for a queue of frames together with the type, header buffer, payload buffer and
 * closing flag of the frame being handled.
 */
package app.websocket;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import io.ktor.websocket.Frame;
import io.ktor.websocket.FrameType;

public final class FrameChannelState {

    /**
     * Bounded queue: it holds at most 1024 frames at a time.
     */
    public final ArrayBlockingQueue<Frame> frames = new ArrayBlockingQueue<>(1024);

    public FrameType currentFrame;

    public ByteBuffer headerBuffer;

    public ByteBuffer payloadBuffer;

    public boolean closing;
}

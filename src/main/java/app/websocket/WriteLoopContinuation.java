/*
 * Resumable state for WebSocketWriter.writeLoop. Besides the writer, a saved writer and a buffer,
 * it saves the ChannelIterator over the frames being written. Iteration can then carry on with
 * that same iterator after a suspension.
 */
package app.websocket;

import java.nio.ByteBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.channels.ChannelIterator;

@DebugMetadata(c = "io.ktor.websocket.WebSocketWriter", f = "WebSocketWriter.kt", l = {46, 48}, m = "writeLoop")
public final class WriteLoopContinuation extends ContinuationImpl {

    public WebSocketWriter savedWriter;

    public ByteBuffer savedBuffer;

    public ChannelIterator savedFrame;

    public Object savedResult;

    public int labelBits;

    public final WebSocketWriter writer;

    public WriteLoopContinuation(WebSocketWriter writer, ContinuationImpl continuation) {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.labelBits |= Integer.MIN_VALUE;

        // Re-enters the static writeLoop with the writer, a null second argument and this object,
        // after the sign bit of labelBits has been set to mark the call as a resumption.
        return WebSocketWriter.writeLoop(this.writer, null, this);
    }
}

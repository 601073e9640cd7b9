/*
 * Resumable state for WebSocketReader.parseLoop that holds the reader, a saved reader, a saved
 * buffer, the last result and the step counter labelBits between suspensions.
 */
package app.websocket;

import java.nio.ByteBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.websocket.WebSocketReader", f = "WebSocketReader.kt", l = {92, 100}, m = "parseLoop")
public final class ParseLoopContinuation extends ContinuationImpl {

    public Object savedResult;
    public int labelBits;

    public WebSocketReader savedReader;

    public final WebSocketReader reader;
    public ByteBuffer savedBuffer;

    public ParseLoopContinuation(WebSocketReader reader, ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) throws FrameTooBigException, RetryOnFailureContinuation {
        this.savedResult = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Null goes in as the buffer and this object as the continuation, so on resume parseLoop
        // gets its saved state only through this object. The labelBits sign bit is set first as
        // the resume mark.
        return this.reader.parseLoop(null, this);
    }
}

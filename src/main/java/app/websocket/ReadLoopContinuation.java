/*
 * Resumable state for WebSocketReader.readLoop that holds the reader, a saved reader, a saved
 * buffer, the last result and labelBits across suspensions.
 */
package app.websocket;

import java.nio.ByteBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.websocket.WebSocketReader", f = "WebSocketReader.kt", l = {68, 74}, m = "readLoop")
public final class ReadLoopContinuation extends ContinuationImpl {

    public Object savedResult;
    public int labelBits;

    public WebSocketReader savedReader;

    public final WebSocketReader reader;
    public ByteBuffer savedBuffer;

    public ReadLoopContinuation(WebSocketReader reader, ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) throws FrameTooBigException, RetryOnFailureContinuation {
        this.savedResult = result;
        this.labelBits |= Integer.MIN_VALUE;
        // readLoop is static, so unlike in ParseLoopContinuation the reader is passed as its first
        // argument. The buffer argument is null, and this object carries the saved state.
        return WebSocketReader.readLoop(this.reader, null, this);
    }
}

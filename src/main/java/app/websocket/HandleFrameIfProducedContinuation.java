/*
 * Resumable state for WebSocketReader.handleFrameIfProduced that keeps the reader, a saved reader
 * and a saved result between suspensions. On resume it stores the result, marks labelBits and
 * calls handleFrameIfProduced again, passing itself.
 */
package app.websocket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.websocket.WebSocketReader", f = "WebSocketReader.kt", l = 115, m = "handleFrameIfProduced")
public final class HandleFrameIfProducedContinuation extends ContinuationImpl {

    public WebSocketReader savedReader;
    public Object savedResult;
    public int labelBits;

    public final WebSocketReader reader;

    public HandleFrameIfProducedContinuation(WebSocketReader reader, ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit of labelBits is the mark Kotlin suspend functions check to treat a call as
        // a resumption rather than a fresh start.
        this.labelBits |= Integer.MIN_VALUE;

        return reader.handleFrameIfProduced(this);
    }
}

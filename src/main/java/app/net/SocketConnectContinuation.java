/*
 * Continuation state for SocketImpl.connect, bound to the SocketImpl it resumes through the final
 * socketImpl field. invokeSuspend saves the resumed value in result, sets the sign bit of label,
 * then calls socketImpl.connect again with a null argument and this continuation.
 */
package app.net;

import java.io.IOException;
import java.nio.channels.SocketChannel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.network.sockets.SocketImpl", f = "SocketImpl.kt", l = {47, 65}, m = "connect$ktor_network")
public final class SocketConnectContinuation extends ContinuationImpl {
    public SocketImpl socket;
    public Object result;
    public int label;
    public final SocketImpl<SocketChannel>
            socketImpl;
    public SocketConnectContinuation(SocketImpl socketImpl, ContinuationImpl continuation) {
        super(continuation);
        this.socketImpl = socketImpl;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.socketImpl.connect(null, this);
    }
}

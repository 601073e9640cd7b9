/*
 * Continuation state for a suspending connect call, holding the channel and socket across
 * suspension together with result and label. invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls DepartmentRepository.connect again with null arguments and this
 * continuation.
 */
package app.net;

import kotlin.coroutines.Continuation;
import java.nio.channels.SocketChannel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.network.sockets.ConnectUtilsJvmKt", f = "ConnectUtilsJvm.kt", l = 21, m = "connect")
public final class ConnectUtilsContinuation extends ContinuationImpl {
    public SocketChannel channel;
    public SocketImpl socket;
    public ConnectUtilsContinuation(Continuation continuation) {
        super(continuation);
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DepartmentRepository.connect(null, null, null , this);
    }
}

/*
 * Coroutine continuation that saves the state of a suspended cleanup call on its owning
 * HttpStatement.
 */
package http.pipeline;

import bn.u_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        l = 126,
        m = "cleanup",
        c = "io.ktor.client.statement.HttpStatement",
        f = "HttpStatement.kt"
)
public final class StatementCleanupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int state;
    public u_2 source;
    public final HttpStatement statement;

    public StatementCleanupContinuation(HttpStatement statement, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.statement = statement;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags the state as resumed. cleanup is then re-entered on the
        // stored statement with this continuation, which holds the saved result and source.
        this.state |= Integer.MIN_VALUE;
        return statement.cleanup(null, this);
    }
}

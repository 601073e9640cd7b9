/*
 * Coroutine continuation that saves the state of a suspended executeUnsafe call on its
 * HttpStatement.
 */
package http.pipeline;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        l = 108,
        m = "executeUnsafe",
        c = "io.ktor.client.statement.HttpStatement",
        f = "HttpStatement.kt"
)
public final class StatementExecuteUnsafeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int state;
    public final HttpStatement statement;

    public StatementExecuteUnsafeContinuation(HttpStatement statement, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.statement = statement;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of state marks a resumption. Unlike execute and cleanup, executeUnsafe is
        // re-entered with only this continuation and no other argument.
        this.state |= Integer.MIN_VALUE;
        return statement.executeUnsafe(this);
    }
}

/*
 * Coroutine continuation that holds the state of a suspended execute call, which its metadata
 * shows can suspend at several points.
 */
package http.pipeline;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        l = {47, 50, 52, 52},
        m = "execute",
        c = "io.ktor.client.statement.HttpStatement",
        f = "HttpStatement.kt"
)
public final class StatementExecuteContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object lastResult;

    // firstResult and secondResult keep intermediate values across suspensions, while lastResult
    // receives the value that each resumption delivers.
    public Object firstResult;

    public Object secondResult;

    public int state;
    public final HttpStatement statement;

    public StatementExecuteContinuation(HttpStatement statement, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.statement = statement;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.lastResult = object;
        // The sign bit marks a resumption before execute is re-entered on the stored statement.
        this.state |= Integer.MIN_VALUE;
        return statement.execute(null, this);
    }
}

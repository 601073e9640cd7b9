package http.pipeline;

@wj.e(
        l = 108,
        m = "executeUnsafe",
        c = "io.ktor.client.statement.HttpStatement",
        f = "HttpStatement.kt"
)
public final class StatementExecuteUnsafeContinuation extends wj.c {

    public Object result;
    public int state;
    public final HttpStatement statement;

    public StatementExecuteUnsafeContinuation(HttpStatement statement, wj.c continuation) {
        super(continuation);
        this.statement = statement;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks a resume, so executeUnsafe continues from this frame instead of
        // starting over.
        this.state |= Integer.MIN_VALUE;
        return statement.executeUnsafe(this);
    }
}

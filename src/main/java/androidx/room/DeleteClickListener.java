/*
 * Runnable holding three untyped values whose types are fixed by kind. Kind 0 passes a
 * QueryInterceptorDatabase, a SupportSQLiteQuery and a QueryInterceptorProgram to
 * QueryInterceptorDatabase.p. Any other kind passes an AtomicBoolean, a
 * CallbackToFutureAdapter.Completer and an ek.a_2 function to ListenableFutureKt.a.
 */
package androidx.room;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.ListenableFutureKt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeleteClickListener implements Runnable {
    public final Object extra;

    public final int kind;

    public final Object argument;

    public final Object target;

    /**
     * Parameters come in the order target, argument, extra, then kind. A type that does not match
     * the chosen kind fails with ClassCastException only when run is called.
     */
    public DeleteClickListener(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object extra = this.extra;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.p((QueryInterceptorDatabase) target, (SupportSQLiteQuery) argument, (QueryInterceptorProgram) extra);
                return;
            default:
                ListenableFutureKt.a((AtomicBoolean) target, (CallbackToFutureAdapter.Completer) argument, (ek.a_2) extra);
                return;
        }
    }
}

/*
 * Runnable whose kind picks between two calls that share one String name: kind 0 passes a
 * QueryInterceptorDatabase, the name and an Object array to QueryInterceptorDatabase.i, and any
 * other kind passes a WorkDatabase, the name and a WorkManagerImpl to CancelWorkRunnable.a.
 */
package androidx.room;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class HandleAuthErrorContinuation implements Runnable {
    public final Object argument;

    public final Object target;

    public final int kind;

    public final String name;

    /**
     * The constructor takes name before target and argument, which differs from the order of the
     * fields.
     */
    public HandleAuthErrorContinuation(int kind, String name, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        String name = this.name;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) target, name, (Object[]) argument);
                return;
            default:
                CancelWorkRunnable.a((WorkDatabase) target, name, (WorkManagerImpl) argument);
                return;
        }
    }
}

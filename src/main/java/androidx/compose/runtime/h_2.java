/*
 * Static helpers that return MonotonicFrameClock.Key_2 as a coroutine-context key; both methods
 * ignore their argument and give back that same key.
 */
package androidx.compose.runtime;

public final class h_2 {
    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key_2;
    }

    public static kotlin.coroutines.CoroutineContext.Key a(MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key_2;
    }

    public static kotlin.coroutines.CoroutineContext.Key b(MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}

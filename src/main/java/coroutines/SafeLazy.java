/*
 * Lazy value shared across threads: b holds the Uninitialized sentinel until getValue stores the
 * initializer's result with a compare-and-set, after which callers read that stored value. Several
 * threads may run the initializer at once, but only the first result to win the swap is kept and
 * returned to all of them.
 */
package coroutines;

import kotlin.jvm.functions.Function0;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    public static final Companion Companion = new Companion();
    public static final AtomicReferenceFieldUpdater<SafeLazy, Object> updater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    // Looked up by name through the updater above.
    public volatile Object b;
    public volatile Function0<? extends T> initializer;

    @Override
    public T getValue() {
        Object object = this.b;
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        if (object != uninitialized) {
            return (T)object;
        }
        Function0<? extends T> function = this.initializer;
        if (function != null) {
            T newValue = function.invoke();
            do {
                // The swap succeeds only while b is still the sentinel; the loop ends once another
                // thread has stored its value, and that value is returned below instead of
                // newValue.
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return (T)this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != Uninitialized.INSTANCE;
    }

    @Override
    public final String toString() {
        // getValue is called only once initialized, so printing never runs the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public SafeLazy() {
        throw null;
    }

    /**
     * The int argument is ignored; only b is set to the sentinel.
     */
    public SafeLazy(int i) {
        this.b = Uninitialized.INSTANCE;
    }

    public static final class Companion {
    }
}

/*
 * Delivers at most one item to a downstream, keeping its state in the AtomicInteger it extends.
 * b() emits the held item through the downstream's c then a when the state is 1, or records 2 when
 * it is 0; cancel stores 4. The queue methods serve fused polling, where 16 marks the item ready
 * and 32 marks it taken.
 */
package subscription;

import java.util.concurrent.atomic.AtomicInteger;

import queue.c;

public final class ValueSubscription<T> extends AtomicInteger implements c, so.a_2 {
    static final int CANCELLED = 4;
    static final int FUSED_READY = 16;
    static final int FUSED_CONSUMED = 32;

    public final ti.b_2.a_2 downstream;

    public T item;

    public ValueSubscription(ti.b_2.a_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void b() {
        for (; ; ) {
            int state = get();
            if ((state & ~1) != 0) {
                return; // already requested, cancelled or fused
            }
            if (state == 1) {
                // Only the caller that wins the CAS from 1 to 3 emits; with a null item nothing is
                // sent, but the state stays 3.
                if (compareAndSet(1, 3)) {
                    T v = item;
                    if (v != null) {
                        item = null;
                        ti.b_2.a_2 s = downstream;
                        s.c(v);
                        // a cancellation raced with the emission: skip completion
                        if (get() == CANCELLED) {
                            return;
                        }
                        s.a();
                    }
                }
                return;
            }
            // A failed CAS means another thread changed the state since it was read, so the loop
            // re-reads it.
            if (compareAndSet(0, 2)) {
                return;
            }
        }
    }

    @Override
    public final void cancel() {
        set(CANCELLED);
        item = null;
    }

    @Override
    public final void clear() {
        lazySet(FUSED_CONSUMED);
        item = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != FUSED_READY;
    }

    @Override
    public final boolean offer(Object o) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() {
        if (get() == FUSED_READY) {
            // Moving to 32 first means a second poll returns null.
            lazySet(FUSED_CONSUMED);
            T v = item;
            item = null;
            return v;
        }
        return null;
    }
}

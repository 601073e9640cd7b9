package util.collections;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a Throwable, combining a newly added one with the stored one
 * when there is one already.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    /**
     * Atomically stores the given throwable, or combines the existing value
     * with the given Throwable if there is one already.
     *
     * @param error the Throwable to store or combine
     * @return true if successful, false if the container has terminated
     */
    public boolean addError(Throwable error) {
        // Retries until the CAS succeeds or the container turns out to be terminated.
        for (; ; ) {
            Throwable current = get();
            // Once take() has run, errors are refused and false is returned.
            if (current == io.reactivex.rxjava3.internal.util.ExceptionHelper.TERMINATED) {
                return false;
            }

            // A second error never replaces the stored one; both are wrapped in a new CompositeException.
            Throwable next = current == null ? error : new io.reactivex.rxjava3.exceptions.CompositeException(current, error);

            // If another thread changed the value, the outer loop recomputes the combination from
            // the new value.
            do {
                if (compareAndSet(current, next)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    /**
     * Attempts to atomically get and terminate the container by
     * atomically exchanging the TERMINATED instance if needed,
     * returning the collected throwable or null.
     *
     * @return the collected Throwable, maybe null.
     */
    public Throwable take() {
        // The first call returns the collected error, possibly null, and terminates; later calls
        // return the TERMINATED marker itself.
        Throwable current = get();
        if (current != io.reactivex.rxjava3.internal.util.ExceptionHelper.TERMINATED) {
            return getAndSet(io.reactivex.rxjava3.internal.util.ExceptionHelper.TERMINATED);
        }
        return current;
    }

}

package di.provider;

/**
 * A scoped provider that uses double-checked locking so that the delegate is invoked
 * at most once and the same instance is returned for all subsequent requests.
 *
 * @param <T> The type of the instance being scoped.
 */
public final class DoubleCheckProvider<T> implements ValueProvider<T> {
    // Represents an uninitialized state
    public static final Object UNINITIALIZED = new Object();

    /**
     * Both fields are volatile so that the unlocked read in get sees a fully published instance.
     */
    public volatile ValueProvider<T> delegate;  // The delegate that creates the instance lazily
    public volatile Object instance;  // UNINITIALIZED or the actual instance

    /**
     * Wraps a provider in a {@link DoubleCheckProvider}. If the provided delegate is already
     * a {@link DoubleCheckProvider}, it is returned directly to avoid re-wrapping.
     *
     * @param provider The provider that supplies instances to be scoped.
     * @param <T>      The type of the instance to be provided.
     * @return A provider that ensures scoped access.
     */
    public static <T> ValueProvider<T> wrap(ValueProvider<T> provider) {
        // Wrapping twice still gives a single layer, so get creates only one instance.
        if (provider instanceof DoubleCheckProvider) {
            // Prevent double wrapping by returning the provider directly
            return provider;
        }
        DoubleCheckProvider delegatePtr = new DoubleCheckProvider();
        delegatePtr.instance = UNINITIALIZED;  // Initial state is UNINITIALIZED
        delegatePtr.delegate = provider;  // Set the provider delegate
        return delegatePtr;
    }

    /**
     * Provides the scoped instance. If the instance has not been created yet,
     * this method synchronizes and initializes it.
     *
     * @return The instance of type {@code T}.
     * @throws IllegalStateException If this provider is invoked recursively and returns different
     *                               results, which can occur due to circular dependencies.
     */
    @Override
    public T get() {
        Object result = instance;  // Read the instance field once outside the lock
        // Once an instance is stored, callers return here without taking the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;  // Re-read the instance in case another thread initialized it
                if (result == UNINITIALIZED) {
                    // Create the instance through the delegate
                    result = delegate.get();
                    // Check for recursive invocation
                    Object currentInstance = instance;
                    // The delegate may call back into get on the same thread, because the lock is
                    // reentrant, and store an instance first; this is accepted only if it is the
                    // same object.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // A null result is stored as well, since null differs from UNINITIALIZED, so
                    // the delegate is never called again. Clearing delegate afterwards lets the
                    // factory be collected.
                    instance = result;  // Successfully initialize the instance
                    // Clear the delegate to prevent future calls to the factory
                    delegate = null;
                }
            }
        }
        return (T) result;  // Return the instance
    }
}

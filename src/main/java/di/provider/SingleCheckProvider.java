package di.provider;

import app.di.AppComponent;

/**
 * A provider that lazily creates its instance once, delegating the creation
 * to an {@link AppComponent.SwitchingProvider}, and reuses it afterwards.
 *
 * @param <T> the type of object this provider will create.
 */
public final class SingleCheckProvider<T> implements ValueProvider<T> {
    // Marker for the uninitialized state of the instance
    public static final Object UNINITIALIZED = new Object();

    /**
     * Both fields are volatile because get reads them without a lock.
     */
    public volatile AppComponent.SwitchingProvider delegate;  // The provider used to create the instance
    public volatile Object instance;  // The instance of type T, or UNINITIALIZED

    /**
     * Static factory method to create a new instance of {@link SingleCheckProvider}.
     * This method ensures that the provider starts in an uninitialized state, ready to provide
     * instances when {@link #get()} is called.
     *
     * @param delegate The delegate provider responsible for creating the instance.
     * @param <T> the type of object to be provided.
     * @return a new instance of {@link SingleCheckProvider}.
     */
    public static <T> ValueProvider<T> wrapDelegate(AppComponent.SwitchingProvider delegate) {
        SingleCheckProvider<T> singletonProvider = new SingleCheckProvider<>();
        singletonProvider.instance = UNINITIALIZED;  // Initialize instance to uninitialized state
        singletonProvider.delegate = delegate;  // Set the delegate
        return singletonProvider;  // Return the configured provider
    }

    /**
     * Retrieves the instance of type T. If the instance has not been created yet,
     * it uses the delegate provider to create and store the instance.
     *
     * @return the created or existing instance of type T.
     */
    @Override
    public T get() {
        Object result = instance;  // Read the volatile field once

        // Check if the instance is still uninitialized
        if (result == UNINITIALIZED) {
            // With no lock, threads racing past this check may each call the delegate, and later
            // callers see whichever instance was stored last.
            AppComponent.SwitchingProvider provider = delegate;
            // The delegate is already cleared once another thread stored the instance
            if (provider == null) {
                return (T) instance;
            }
            // Create the instance using the delegate provider
            result = provider.get();
            // instance is written before delegate is cleared, so a thread that finds delegate null
            // reads the stored value, never UNINITIALIZED. A null result is stored and returned
            // from then on.
            instance = result;  // Store the instance for future use
            delegate = null;  // Clear the delegate to indicate that initialization is complete
        }

        return (T) result;  // Cast and return the instance
    }
}

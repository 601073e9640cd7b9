package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import di.provider.DoubleCheckProvider;
import di.provider.ValueProvider;

public final class ActivityModule extends ViewComponent {

    public static final class SingletonProvider<T> implements ValueProvider<T> {
        @Override
        public T get() {
            // Returns a new RetainedLifecycleImpl on every call; the unchecked cast means a mismatched T fails only
            // where the result is used.
            return (T) new RetainedLifecycleImpl();
        }
    }

    public final ActivityModule self = this;
    public final AppComponent app;
    public final ValueProvider<ActivityRetainedLifecycle> factory;

    /**
     * Default constructor.
     *
     * @param app the application component
     */
    public ActivityModule(final AppComponent app) {
        this.app = app;
        this.factory = DoubleCheckProvider.wrap(new SingletonProvider<>());
    }

    /**
     * Builds a simple 2-sized container.
     *
     * @return the pair
     */
    @Override
    public Holder build() {
        Holder holder = new Holder();
        holder.first = app;
        // Each call builds a new Holder with the app component first and this module second.
        holder.second = self;
        return holder;
    }

    /**
     * Returns the instance held by the provider.
     *
     * @return the provided instance
     */
    @Override
    public ActivityRetainedLifecycle viewModelComponent() {
        return factory.get();
    }

}

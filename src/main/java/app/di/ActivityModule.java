package app.di;

public final class ActivityModule extends ViewComponent {

    public static final class SingletonProvider<T> implements og.c<T> {
        @Override
        public T get() {
            // Returns a new jg.f on every call; the unchecked cast means a mismatched T fails only
            // where the result is used.
            return (T) new jg.f();
        }
    }

    public final ActivityModule self = this;
    public final AppComponent app;
    public final og.c<eg.a_2> factory;

    /**
     * Default constructor.
     *
     * @param app the application component
     */
    public ActivityModule(final AppComponent app) {
        this.app = app;
        this.factory = og.a_2.a(new SingletonProvider<>());
    }

    /**
     * Builds a simple 2-sized container.
     *
     * @return the pair
     */
    @Override
    public Holder a() {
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
    public eg.a_2 b() {
        return factory.get();
    }

}

package app.di;

/**
 * Holds a reference to the application component.
 */
public final class ApplicationRef {

    /**
     * Final and set once in the constructor; holds null if given null.
     */
    public final AppComponent app;

    /**
     * Default constructor.
     *
     * @param app application component
     */
    public ApplicationRef(final AppComponent app) {
        this.app = app;
    }
}

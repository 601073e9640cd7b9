package app.pageviews;

/**
 * The page-view events contract that {@link NoOpProvider} fulfils by doing nothing.
 */
public interface ProviderContract {
}

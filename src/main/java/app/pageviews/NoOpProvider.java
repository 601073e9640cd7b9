/*
 * Stateless ProviderContract implementation shared through the INSTANCE singleton.
 */
package app.pageviews;

public final class NoOpProvider implements ProviderContract {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}

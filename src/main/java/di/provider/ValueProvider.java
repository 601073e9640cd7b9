package di.provider;

import javax.inject.Provider;

/**
 * Interface representing a provider of values of type {@code T}.
 * <p>
 * It extends {@link Provider} without adding any new methods.
 *
 * @param <T> The type of value provided by this provider.
 * @see Provider
 */
public interface ValueProvider<T> extends Provider<T> {
}

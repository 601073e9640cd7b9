/*
 * Builds a new ProactiveMessagingStorage on each get from a KeyValueStore and a
 * CoroutineDispatcher taken from its two providers.
 */
package solsavel;

import di.provider.ValueProvider;

import dispatchers.DispatcherProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;
import storage.KeyValueStore;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;

public final class SolsaVelStorageProvider implements ValueProvider {
	public final ValueProvider storageProvider;
	public final Provider<CoroutineDispatcher> dispatcherProvider;

	/**
	 * The parameter order is dispatcher then store, the reverse of the field order and of the
	 * constructor call in get.
	 */
	public SolsaVelStorageProvider(final DispatcherProvider dispatcherProvider, final ValueProvider storageProvider) {
		this.storageProvider = storageProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public final Object get() {
		// The provider is untyped, so the store needs this cast.
		final KeyValueStore storageProvider = (KeyValueStore) this.storageProvider.get();
		final CoroutineDispatcher dispatcherProvider = this.dispatcherProvider.get();

		return new ProactiveMessagingStorage(storageProvider, dispatcherProvider);
	}
}

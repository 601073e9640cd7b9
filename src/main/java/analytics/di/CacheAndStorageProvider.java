/*
 * Builds one of two dependencies, chosen by the constructor used. The first constructor asks
 * NetworkModule for a cache directory derived from a Context. The second builds the
 * conversations-list local storage from a coroutine dispatcher and a key-value store. The two
 * general fields change type with the mode, so the casts in get() only hold when the fields were
 * set by the matching constructor.
 */
package analytics.di;

import android.content.Context;

import app.core.ServiceProvider;

import app.selection.PreconditionHelpers;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import storage.KeyValueStore;

import zendesk.android.internal.network.NetworkModule;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageIOImpl;

public final class CacheAndStorageProvider implements di.provider.ValueProvider {
    // Chooses which dependency get() builds: 0 is the cache directory, anything else the local storage.
    public final int switchId;
    /**
     * Holds the Context source in mode 0 and the ServiceProvider in mode 1; in mode 1, get() reads
     * it as a CoroutineDispatcher.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * NetworkModule in mode 0, or a ValueProvider that yields the KeyValueStore in mode 1. It is
     * declared Object so that both fit.
     */
    public final Object delegate;

    public CacheAndStorageProvider(NetworkModule networkModule, javax.inject.Provider contextProvider) {
        this.switchId = 0;
        this.delegate = networkModule;
        this.contextProvider = contextProvider;
    }

    public CacheAndStorageProvider(ServiceProvider serviceProvider, di.provider.ValueProvider valueProvider) {
        this.switchId = 1;
        this.contextProvider = serviceProvider;
        this.delegate = valueProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                // A Context is requested and the module is asked again on every call; nothing is
                // cached here.
                File cacheDir = ((NetworkModule) this.delegate).cacheDir((Context) this.contextProvider.get());
                PreconditionHelpers.checkNotNullFromProvides(cacheDir);
                return cacheDir;
            default:
                // Each call constructs a new storage object, fetching the dispatcher first and
                // then the store from their providers.
                return new ConversationsListLocalStorageIOImpl(
                        (CoroutineDispatcher) this.contextProvider.get(),
                        (KeyValueStore) ((di.provider.ValueProvider) this.delegate).get());
        }
    }
}

/*
 * Supplies the key-value store. On each get() it resolves the context, the storage type and the
 * storage name and passes them to StorageModule.providesStorage. MessagingComponentImpl wraps it
 * with DoubleCheckProvider.wrap.
 */
package app.core;

import android.content.Context;

import app.selection.FieldFilter;

import di.provider.ValueProvider;

import javax.inject.Provider;
import proactive.jwt.DecoderProvider;

import storage.KeyValueStore;
import storage.StorageType;

import zendesk.messaging.android.internal.di.StorageModule;

public final class StorageProvider implements ValueProvider {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
    /**
     * Supplies the StorageType; in MessagingComponentImpl this is the kind 0 ServiceProvider.
     */
    public final Provider<StorageType> messagingStorageSerializerProvider;
    /**
     * Its value is cast to String in get(). MessagingComponentImpl passes the wrapped
     * StorageNameProvider built from the messaging config.
     */
    public final ValueProvider nameProvider;

    public StorageProvider(StorageModule module, DecoderProvider contextProvider, Provider messagingStorageSerializerProvider, ValueProvider nameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.messagingStorageSerializerProvider = messagingStorageSerializerProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object get() {
        StorageModule storageModule = this.module;
        Context context = this.contextProvider.get();
        StorageType messagingStorageSerializer = this.messagingStorageSerializerProvider.get();
        String name = (String) this.nameProvider.get();
        KeyValueStore store = storageModule.providesStorage(context, messagingStorageSerializer, name);
        // The module's store is checked with FieldFilter.checkNotNull before it is returned.
        FieldFilter.checkNotNull(store);
        return store;
    }
}

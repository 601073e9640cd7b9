/*
 * Provider that builds a key-value store on each get. It fetches a Context and a config from its
 * two injected providers and passes both to the module's storage factory. It returns the store
 * after FieldFilter.requireNonNull.
 */
package app.evravel;

import android.content.Context;

import app.eventsconfig.EvraVelConfig;
import storage.KeyValueStore;
import app.selection.FieldFilter;

import di.provider.ValueProvider;

import zendesk.android.internal.frontendevents.di.FrontendEventsModule;

public final class EvraVelStorageProvider implements ValueProvider {
    public final javax.inject.Provider<Context> contextProvider;
    public final FrontendEventsModule module;
    public final ValueProvider storageProvider;

    public EvraVelStorageProvider(FrontendEventsModule module, 
            javax.inject.Provider<Context> contextProvider, 
            ValueProvider provider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so every call reruns both providers and the module method.
        Context ctx = contextProvider.get();
        // Throws ClassCastException if the provider yields anything other than an EvraVelConfig.
        EvraVelConfig config = (EvraVelConfig) storageProvider.get();
        KeyValueStore storage = module.providesEvraVelStorage(ctx, config);
        FieldFilter.requireNonNull(storage);
        return storage;
    }
}

package app.evravel;

import android.content.Context;

import app.eventsconfig.EvraVelConfig;
import app.keyvalue.KeyValueStore;
import app.selection.FieldFilter;

import di.provider.ValueProvider;

import zendesk.android.internal.frontendevents.di.FrontendEventsModule;

public final class EvraVelStorageProvider implements ValueProvider {
    public final pj.a_2<Context> contextProvider;
    public final FrontendEventsModule module;
    public final ValueProvider storageProvider;

    public EvraVelStorageProvider(FrontendEventsModule module, 
            pj.a_2<Context> contextProvider, 
            ValueProvider provider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = provider;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        EvraVelConfig config = (EvraVelConfig) storageProvider.get();
        KeyValueStore storage = module.providesEvraVelStorage(ctx, config);
        FieldFilter.requireNonNull(storage);
        return storage;
    }
}

/*
 * Builds a key-value store on each get() by pulling a Context and a StorageDependency from their
 * providers and handing both to the module's providesSolsaVelStorage. Nothing is cached, so every
 * call asks both providers and the module again. The store passes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package app.provider2;

import android.content.Context;

import app.selection.Preconditions;

import di.provider.Factory;

import javax.inject.Provider;
import pq.StorageDependency;

import storage.KeyValueStore;

import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule;

public final class ProvidesSolsaVelStorageFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<StorageDependency> storageDependencyProvider;
    public final ProactiveMessagingModule module;

    public ProvidesSolsaVelStorageFactory(ProactiveMessagingModule module, Provider<Context> contextProvider, Provider<StorageDependency> storageDependencyProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageDependencyProvider = storageDependencyProvider;
    }

    @Override
    public final Object get() {
        ProactiveMessagingModule moduleCopy = module;
        // The two providers are read before the module is called, so a failure in either provider
        // stops the call before any store is built.
        Context context = contextProvider.get();
        StorageDependency storageDependency = storageDependencyProvider.get();
        KeyValueStore storage = moduleCopy.providesSolsaVelStorage(context, storageDependency);
        Preconditions.checkNotNullFromProvides(storage);
        return storage;
    }
}

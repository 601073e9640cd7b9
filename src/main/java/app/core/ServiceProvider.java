/*
 * Produces one of three values chosen by kind. Kind 0 wraps a serializer in
 * StorageType.Serialized, and kind 1 asks a CoroutineDispatchersModule for its persistence
 * dispatcher. Any other kind reads the featureFlags field of a ProxyConfigurer.
 * persistenceDispatcher holds whichever object that kind needs.
 */
package app.core;

import app.featureflags.FeatureFlagManager;
import app.selection.FieldFilter;

import di.provider.ValueProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import proxy.ProxyConfigurer;

import serialization.MessagingStorageSerializerProvider;

import storage.StorageType;

import zendesk.core.android.internal.di.CoroutineDispatchersModule;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorageSerializer;
import zendesk.messaging.android.internal.di.StorageModule;

public final class ServiceProvider implements ValueProvider {
    // Selects what get() produces from persistenceDispatcher.
    public final int kind;
    public final Object persistenceDispatcher;

    /**
     * The caller must pair obj with a matching kind: CoroutineDispatchersModule for 1, and
     * ProxyConfigurer for any kind other than 0 or 1. The casts in get() depend on that pairing.
     */
    public ServiceProvider(Object obj, int i) {
        this.kind = i;
        this.persistenceDispatcher = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                MessagingStorageSerializer serializer = (MessagingStorageSerializer) ((MessagingStorageSerializerProvider) this.persistenceDispatcher).get();
                // Every call returns a new StorageType.Serialized wrapper.
                return new StorageType.Serialized(serializer);
            }
            case 1: {
                CoroutineDispatcher dispatcher = ((CoroutineDispatchersModule) this.persistenceDispatcher).persistenceDispatcher();
                // Kind 1 and the default branch pass their result through
                // FieldFilter.checkNotNull; kind 0 does not.
                FieldFilter.checkNotNull(dispatcher);
                return dispatcher;
            }
            default: {
                FeatureFlagManager featureFlags = (FeatureFlagManager) ((ProxyConfigurer) this.persistenceDispatcher).featureFlags;
                FieldFilter.checkNotNull(featureFlags);
                return featureFlags;
            }
        }
    }

    /**
     * Builds kind 0 and keeps the serializer provider in persistenceDispatcher.
     */
    public ServiceProvider(StorageModule module, MessagingStorageSerializerProvider serializerProvider) {
        this.kind = 0;
        this.persistenceDispatcher = serializerProvider;
    }
}

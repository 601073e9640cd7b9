/*
 * Supplies the conversations-list KeyValueStore on each get. It reads three providers in turn
 * (context, then StorageType, then StorageSerializer) and hands their values to
 * ConversationsListLocalStorageModule.providesConversationsListStorage. Nothing is cached here, so
 * every get asks the module again.
 */
package app.conversations;

import android.content.Context;

import app.selection.PreconditionHelpers;

import inject.InstanceProvider;

import serialization.StorageSerializer;

import storage.KeyValueStore;
import storage.StorageType;

import zendesk.messaging.android.internal.conversationslistscreen.di.ConversationsListLocalStorageModule;

public final class ConversationsListLocalStorageFactory implements og.c {
    public final pj.a_2<Context> contextProvider;
    public final ConversationsListLocalStorageModule module;
    /**
     * Supplies the StorageType, while storageTypeProvider below supplies the StorageSerializer, as
     * the casts in get show; ConversationsListStorageTypeFactory is an og.c whose get returns a
     * StorageType.
     */
    public final og.c storageProvider;
    public final pj.a_2<StorageSerializer> storageTypeProvider;

    public ConversationsListLocalStorageFactory(ConversationsListLocalStorageModule conversationsListLocalStorageModule, InstanceProvider valueProvider, og.c valueProvider2, InstanceProvider valueProvider3) {
        this.module = conversationsListLocalStorageModule;
        this.contextProvider = valueProvider;
        this.storageProvider = valueProvider2;
        this.storageTypeProvider = valueProvider3;
    }

    @Override
    public final Object get() {
        ConversationsListLocalStorageModule conversationsListLocalStorageModule = this.module;
        Object obj = this.contextProvider.get();
        Object obj2 = this.storageProvider.get();
        Object obj3 = this.storageTypeProvider.get();
        // A provider returning a value of another type fails here with ClassCastException, not
        // when the factory is constructed.
        KeyValueStore providesConversationsListStorage = conversationsListLocalStorageModule.providesConversationsListStorage((Context) obj, (StorageType) obj2, (StorageSerializer) obj3);
        PreconditionHelpers.checkNotNullFromProvides(providesConversationsListStorage);
        return providesConversationsListStorage;
    }
}

/*
 * Produces the StorageType for the conversations-list cache. get takes a serializer from
 * SerializerFactory, casts it to ConversationsListLocalStorageSerializer and asks the module for
 * the type. Each get repeats both steps, so the serializer provider and the module method run once
 * per call.
 */
package app.conversations;

import app.selection.PreconditionHelpers;

import di.providers.SerializerFactory;

import storage.StorageType;

import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageSerializer;
import zendesk.messaging.android.internal.conversationslistscreen.di.ConversationsListLocalStorageModule;

public final class ConversationsListStorageTypeFactory implements og.c {
    public final ConversationsListLocalStorageModule module;
    public final SerializerFactory serializerProvider;

    public ConversationsListStorageTypeFactory(ConversationsListLocalStorageModule conversationsListLocalStorageModule, SerializerFactory serializerFactory) {
        this.module = conversationsListLocalStorageModule;
        this.serializerProvider = serializerFactory;
    }

    @Override
    public final Object get() {
        ConversationsListLocalStorageModule conversationsListLocalStorageModule = this.module;
        Object obj = this.serializerProvider.get();
        // If SerializerFactory yields any other serializer type, this cast throws
        // ClassCastException before the module is called.
        StorageType providesConversationsListStorageType = conversationsListLocalStorageModule.providesConversationsListStorageType((ConversationsListLocalStorageSerializer) obj);
        PreconditionHelpers.checkNotNullFromProvides(providesConversationsListStorageType);
        return providesConversationsListStorageType;
    }
}

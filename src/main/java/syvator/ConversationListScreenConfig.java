/*
 * Immutable bundle of the conversation list screen's callbacks and its ConversationsListState,
 * copied from a mutable builder. Every builder field starts with a default object, so a config
 * built with the no-argument constructor has all fields non-null. Callers replace only the
 * callbacks they need on the builder before constructing.
 */
package syvator;

import payment.ServiceFactory;
import payment.FunctionDispatcher;

import conversation.model.SerializerFactory2;
import conversation.model.ModelSerializerProvider;

import app.form.field.SendMessageDtoSerializerProvider;

import conversations.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConversationListScreenConfig {

    public final Function0<Unit> onRetry;
    public final Function0<Unit> onLoadMore;
    public final Function1<Conversation.ConversationItem, Unit> onItemClick;
    public final Function0<Unit> onCreate;
    public final Function1<Conversation.Filter, Unit> onFilterClick;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onSearch;
    public final Function0<Unit> onRefresh;
    public final ConversationsListState screenState;

    public ConversationListScreenConfig(ConversationListScreenConfigBuilder builder) {
        onRetry = builder.onRetry;
        onLoadMore = builder.onLoadMore;
        // Unchecked cast from the builder's wildcard function type; because generics are erased,
        // it performs no check at runtime.
        onItemClick = (Function1<Conversation.ConversationItem, Unit>) builder.onItemClick;
        onCreate = builder.onCreate;
        onFilterClick = (Function1<Conversation.Filter, Unit>) builder.onFilterClick;
        onBack = builder.onBack;
        onSearch = builder.onSearch;
        onRefresh = builder.onRefresh;
        screenState = builder.screenState;
    }

    public ConversationListScreenConfig() {
        this(new ConversationListScreenConfigBuilder());
    }

    /**
     * The config reads these fields once at construction, so builder edits made afterwards do not
     * change a config that is already built.
     */
    public static final class ConversationListScreenConfigBuilder {
        public Function0<Unit> onRetry = new SerializerFactory2(4);
        public Function0<Unit> onLoadMore = new ModelSerializerProvider(3);
        public Function1<? super Conversation.ConversationItem, Unit> onItemClick = new androidx.navigation.e(8);
        public Function0<Unit> onCreate = new ServiceFactory(5);
        public Function1<? super Conversation.Filter, Unit> onFilterClick = new FunctionDispatcher(7);
        public Function0<Unit> onBack = new SendMessageDtoSerializerProvider(1);
        public Function0<Unit> onSearch = new com.torvifen.cassanova.manager.CachedResponseHolder(2);
        public Function0<Unit> onRefresh = new androidx.savedstate.internal.b_2(3);
        /**
         * The default state passes nulls, two false flags and 32767 straight to the
         * ConversationsListState constructor.
         */
        public ConversationsListState screenState = new ConversationsListState(null, null, null, false, false, null, 32767);
    }
}

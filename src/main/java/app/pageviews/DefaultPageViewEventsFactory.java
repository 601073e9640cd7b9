/*
 * Builds a new DefaultPageViewEvents on every get from three providers: a frontend events
 * repository, a coroutine dispatcher and a proactive messaging manager. Each provider is queried
 * in that order and its value cast to the type the constructor expects, so a provider that yields
 * the wrong type fails with a ClassCastException inside get rather than at construction.
 */
package app.pageviews;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.pageviewevents.DefaultPageViewEvents;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingManager;

import di.provider.ValueProvider;
import inject.TypedProvider;
import modules.DispatcherFactory;

public final class DefaultPageViewEventsFactory implements ValueProvider {
    public final TypedProvider<FrontendEventsRepository> evraVelRepositoryProvider;
    public final TypedProvider<CoroutineDispatcher> dispatcherProvider;
    public final ValueProvider solsaVelManagerProvider;

    public DefaultPageViewEventsFactory(TypedProvider evraVelRepositoryProvider, DispatcherFactory dispatcherFactory, ValueProvider valueProvider) {
        this.evraVelRepositoryProvider = evraVelRepositoryProvider;
        // The unchecked cast accepts any DispatcherFactory here; a mismatch appears only when get
        // casts the supplied value to CoroutineDispatcher.
        this.dispatcherProvider = (TypedProvider<CoroutineDispatcher>) (TypedProvider) dispatcherFactory;
        this.solsaVelManagerProvider = valueProvider;
    }

    @Override
    public final Object get() {
        return new DefaultPageViewEvents((FrontendEventsRepository) this.evraVelRepositoryProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (ProactiveMessagingManager) this.solsaVelManagerProvider.get());
    }
}

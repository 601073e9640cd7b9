/*
 * ValueProvider that builds a Zendesk from injected dependencies: four javax.inject providers plus
 * a ValueProvider for the last argument. Dependencies are resolved only when get() runs, not at
 * construction.
 */
package app.settings;

import bn.h0_2;

import di.provider.ValueProvider;

import zendesk.android.Zendesk;
import zendesk.android.events.internal.ZendeskEventDispatcher;

public final class ZendeskProvider implements ValueProvider {
    public final javax.inject.Provider<nq.a_2> storageProvider;
    public final javax.inject.Provider<h0_2> configProvider;
    public final javax.inject.Provider<ZendeskEventDispatcher> dispatcherProvider;
    public final javax.inject.Provider<tq.c> blipsProvider;
    public final ValueProvider contextProvider;

    public ZendeskProvider(javax.inject.Provider<nq.a_2> storageProvider, javax.inject.Provider<h0_2> configProvider, javax.inject.Provider<ZendeskEventDispatcher> dispatcherProvider, javax.inject.Provider<tq.c> blipsProvider, ValueProvider contextProvider) {
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.blipsProvider = blipsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Asks every provider again on each call and builds a new Zendesk every time. The context
        // value is cast to cq.c, so any other type throws ClassCastException.
        return new Zendesk(storageProvider.get(), configProvider.get(), dispatcherProvider.get(), blipsProvider.get(), (cq.c) contextProvider.get());
    }
}

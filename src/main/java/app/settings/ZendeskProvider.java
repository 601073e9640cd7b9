package app.settings;

import bn.h0_2;

import di.provider.c;

import zendesk.android.Zendesk;
import zendesk.android.events.internal.ZendeskEventDispatcher;

/**
 * Builds a brand-new Zendesk on every get call, and nothing is cached.
 */
public final class ZendeskProvider implements c {
    public final pj.a_2<nq.a_2> storageProvider;
    public final pj.a_2<h0_2> configProvider;
    public final pj.a_2<ZendeskEventDispatcher> dispatcherProvider;
    public final pj.a_2<tq.c> blipsProvider;
    public final c contextProvider;

    public ZendeskProvider(pj.a_2<nq.a_2> storageProvider, pj.a_2<h0_2> configProvider, pj.a_2<ZendeskEventDispatcher> dispatcherProvider, pj.a_2<tq.c> blipsProvider, c contextProvider) {
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.blipsProvider = blipsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Arguments must follow the Zendesk constructor's order. The context result is cast, so a
        // provider returning another type throws ClassCastException.
        return new Zendesk(storageProvider.get(), configProvider.get(), dispatcherProvider.get(), blipsProvider.get(), (cq.c) contextProvider.get());
    }
}

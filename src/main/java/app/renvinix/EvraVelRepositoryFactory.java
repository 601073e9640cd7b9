package app.renvinix;

import analytics.AnalyticsService;

import component.ComponentData;

import eventsnetwork.NetworkDataFactory;

import locale.ProviderDelegate;

import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.FrontendEventsStorage;
import zendesk.android.internal.network.NetworkData;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class EvraVelRepositoryFactory implements og.c {
    public final pj.a_2<AnalyticsService> analyticsProvider;
    public final pj.a_2<FrontendEventsApi> apiProvider;
    public final pj.a_2<LocaleProvider> localeProvider;
    public final pj.a_2<NetworkData> networkDataProvider;
    public final pj.a_2<ComponentData> settingsProvider;
    public final og.c storageProvider;

    /**
     * Parameter order is api, settings, storage, analytics, network data, locale. Swapping two raw
     * providers still compiles but wires the wrong dependency.
     */
    public EvraVelRepositoryFactory(pj.a_2 valueProvider, pj.a_2 valueProvider2, og.c valueProvider3, pj.a_2 provider, NetworkDataFactory provider2, ProviderDelegate provider3) {
        this.apiProvider = valueProvider;
        this.settingsProvider = valueProvider2;
        this.storageProvider = valueProvider3;
        this.analyticsProvider = provider;
        this.networkDataProvider = provider2;
        // This is an unchecked cast, so a wrong provider type fails only at get() with
        // ClassCastException.
        this.localeProvider = (pj.a_2<LocaleProvider>) (pj.a_2) provider3;
    }

    @Override
    public final Object get() {
        // Builds a new repository on every call, asking each provider afresh.
        return new FrontendEventsRepository((FrontendEventsApi) this.apiProvider.get(), (ComponentData) this.settingsProvider.get(), (FrontendEventsStorage) this.storageProvider.get(), (AnalyticsService) this.analyticsProvider.get(), (NetworkData) this.networkDataProvider.get(), (LocaleProvider) this.localeProvider.get());
    }
}

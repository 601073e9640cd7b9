/*
 * Builds a new FrontendEventsRepository on every get, drawing one value from each of six providers
 * in the repository's constructor order: API, settings, storage, analytics, network data, then
 * locale. No instance is cached, so each provider is asked once per get.
 */
package app.renvinix;

import analytics.AnalyticsService;

import config.ComponentData;

import eventsnetwork.NetworkDataFactory;

import di.provider.ProviderDelegate;

import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.FrontendEventsStorage;
import zendesk.android.internal.network.NetworkData;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class EvraVelRepositoryFactory implements di.provider.ValueProvider {
    public final javax.inject.Provider<AnalyticsService> analyticsProvider;
    public final javax.inject.Provider<FrontendEventsApi> apiProvider;
    public final javax.inject.Provider<LocaleProvider> localeProvider;
    public final javax.inject.Provider<NetworkData> networkDataProvider;
    public final javax.inject.Provider<ComponentData> settingsProvider;
    public final di.provider.ValueProvider storageProvider;

    /**
     * Arguments map by position, not by parameter name: the first goes to apiProvider, the second
     * to settingsProvider, the third to storageProvider, and the rest to analytics, network data
     * and locale.
     */
    public EvraVelRepositoryFactory(javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, di.provider.ValueProvider valueProvider3, javax.inject.Provider provider, NetworkDataFactory provider2, ProviderDelegate provider3) {
        this.apiProvider = valueProvider;
        this.settingsProvider = valueProvider2;
        this.storageProvider = valueProvider3;
        this.analyticsProvider = provider;
        this.networkDataProvider = provider2;
        // The cast is unchecked, so a ProviderDelegate yielding something other than a
        // LocaleProvider fails only when get casts its value.
        this.localeProvider = (javax.inject.Provider<LocaleProvider>) (javax.inject.Provider) provider3;
    }

    @Override
    public final Object get() {
        return new FrontendEventsRepository((FrontendEventsApi) this.apiProvider.get(), (ComponentData) this.settingsProvider.get(), (FrontendEventsStorage) this.storageProvider.get(), (AnalyticsService) this.analyticsProvider.get(), (NetworkData) this.networkDataProvider.get(), (LocaleProvider) this.localeProvider.get());
    }
}

/*
 * Builds a new ProactiveMessagingManager on every get by pulling one value from each of eight
 * injected providers and passing them, in the same order, to its constructor. No instance is
 * cached here, so each call yields a distinct manager. Whether its parts are shared depends on
 * what each provider returns.
 */
package solsavel;

import analytics.AnalyticsProvider;

import campaign.CampaignTriggerService;

import di.provider.ValueProvider;

import functions.Invokable0;

import di.provider.ProviderDelegate;

import javax.inject.Provider;
import scope.ExecutionScope;

import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManager;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingManager;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;
import zendesk.android.internal.proactivemessaging.VisitTypeProvider;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class SolsaVelManagerProvider implements ValueProvider {
	public final Provider<AnalyticsProvider> analyticsProvider;
	public final Provider<ExecutionScope> scopeProvider;
	public final Provider<LocaleProvider> localeProvider;
	public final Provider<VisitTypeProvider> visitTypeProvider;
	public final Provider<CampaignTriggerService> campaignTriggerProvider;
	public final Provider<ProactiveMessagingRepository> repositoryProvider;
	public final Provider<Invokable0<Long>> timeProvider;
	public final ValueProvider analyticsManagerProvider;

	/**
	 * The parameters are raw types stored into typed fields by unchecked conversion. A provider
	 * that yields the wrong type fails only when get assigns its value, with ClassCastException.
	 */
	public SolsaVelManagerProvider(final Provider analyticsProvider, final Provider scopeProvider, final ProviderDelegate localeProvider, final Provider visitTypeProvider, final Provider campaignTriggerProvider, final Provider repositoryProvider, final Provider timeProvider, final ValueProvider analyticsManagerProvider) {
		this.analyticsProvider = analyticsProvider;
		this.scopeProvider = scopeProvider;
		// The locale source arrives as a ProviderDelegate and is cast through raw Provider to the
		// field's generic type.
		this.localeProvider = (Provider<LocaleProvider>) (Provider) localeProvider;
		this.visitTypeProvider = visitTypeProvider;
		this.campaignTriggerProvider = campaignTriggerProvider;
		this.repositoryProvider = repositoryProvider;
		this.timeProvider = timeProvider;
		this.analyticsManagerProvider = analyticsManagerProvider;
	}

	@Override
	public final Object get() {

		// Values are fetched in field order. A provider that throws stops construction before the
		// manager is created, and the later providers are never queried.
		final AnalyticsProvider analyticsProvider = this.analyticsProvider.get();
		final ExecutionScope scope = this.scopeProvider.get();
		final LocaleProvider localeProvider = this.localeProvider.get();
		final VisitTypeProvider visitTypeProvider = this.visitTypeProvider.get();
		final CampaignTriggerService campaignTriggerProvider = this.campaignTriggerProvider.get();
		final ProactiveMessagingRepository repositoryProvider = this.repositoryProvider.get();
		final Invokable0<Long> timeProvider = this.timeProvider.get();
		// analyticsManagerProvider is an untyped ValueProvider, so its result needs this explicit
		// cast.
		final ProactiveMessagingAnalyticsManager analyticsManagerProvider = (ProactiveMessagingAnalyticsManager) this.analyticsManagerProvider.get();


		return new ProactiveMessagingManager(analyticsProvider,
				scope, localeProvider, visitTypeProvider, campaignTriggerProvider, repositoryProvider, timeProvider, analyticsManagerProvider);
	}
}

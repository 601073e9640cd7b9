/*
 * Builds a new VisitTypeProvider on each get from a CampaignTriggerService and an ExecutionScope
 * drawn from the injected providers.
 */
package solsavel;

import campaign.CampaignTriggerService;

import di.provider.ValueProvider;

import javax.inject.Provider;
import scope.ExecutionScope;

import zendesk.android.internal.proactivemessaging.VisitTypeProvider;

public final class VisitTypeProviderFactory implements ValueProvider {
	public final Provider<ExecutionScope> scopeProvider;
	public final Provider<CampaignTriggerService> campaignTriggerProvider;



	public VisitTypeProviderFactory(final Provider<CampaignTriggerService> campaignTriggerProvider, final Provider<ExecutionScope> scopeProvider) {
		this.campaignTriggerProvider = campaignTriggerProvider;
		this.scopeProvider = scopeProvider;
	}

	@Override
	public final Object get() {
		// The trigger service is fetched before the scope, and both go to the constructor in that
		// order, matching this class's constructor parameter order.
		final CampaignTriggerService galsaRo = this.campaignTriggerProvider.get();
		final ExecutionScope scope = this.scopeProvider.get();
		return new VisitTypeProvider(galsaRo, scope);
	}
}

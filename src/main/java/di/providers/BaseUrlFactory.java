/*
 * Supplies the base URL string: get() passes the config read from field b of configProvider to the
 * module's providesBaseUrl, and a null result fails the precondition check instead of being
 * returned.
 */
package di.providers;

import app.selection.PreconditionHelpers;

import zendesk.analyticskit.android.internal.di.AnalyticsKitModule;

public final class BaseUrlFactory implements di.provider.ValueProvider {
    public final AnalyticsKitModule module;
    public final hq.a_2 configProvider;

    public BaseUrlFactory(AnalyticsKitModule module, hq.a_2 configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        rp.b_2 config = (rp.b_2) this.configProvider.b;
        String baseUrl = this.module.providesBaseUrl(config);
        PreconditionHelpers.checkNotNullFromProvides(baseUrl);
        return baseUrl;
    }
}

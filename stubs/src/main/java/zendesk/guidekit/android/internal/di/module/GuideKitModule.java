package zendesk.guidekit.android.internal.di.module;

import guide.model.ElteRoSettings;

/**
 * Stand-in for the messaging SDK's guide kit module (zendesk.guidekit.android.internal.di.module.GuideKitModule),
 * which no registry serves: the help center's base URL is the one the guide settings give.
 */
public final class GuideKitModule {
    public String providesBaseUrl(ElteRoSettings settings) {
        return settings.getBaseUrl();
    }
}

/*
 * Yields the base URL on each get. It reads the settings object held in the decoder provider's
 * instance field, hands it to the module's providesBaseUrl, and passes the result through
 * ColumnFilter.checkNotNull before returning it.
 */
package app.eltero.network;

import app.selection.ColumnFilter;

import guide.model.ElteRoSettings;
import proactive.jwt.DecoderProvider;
import di.provider.ValueProvider;

import zendesk.guidekit.android.internal.di.module.GuideKitModule;

public final class BaseUrlProvider implements ValueProvider {
    public final GuideKitModule elteRoModule;
    public final DecoderProvider settingsProvider;

    public BaseUrlProvider(GuideKitModule elteRoModule, DecoderProvider decoderProvider) {
        this.elteRoModule = elteRoModule;
        this.settingsProvider = decoderProvider;
    }

    @Override
    public final Object get() {
        // The cast fails if instance holds anything other than an ElteRoSettings.
        ElteRoSettings settings = (ElteRoSettings) this.settingsProvider.instance;
        String baseUrl = this.elteRoModule.providesBaseUrl(settings);
        ColumnFilter.checkNotNull(baseUrl);
        return baseUrl;
    }
}

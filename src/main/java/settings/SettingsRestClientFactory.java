/*
 * Builds a new SettingsRestClient on each get() from the current values of three providers: the
 * api, the locale and the http provider, in the client constructor's order.
 */
package settings;

import tn.c;

import zendesk.android.settings.internal.SettingsApi;
import zendesk.android.settings.internal.SettingsRestClient;

public final class SettingsRestClientFactory implements og.c {
    public final og.c apiProvider;
    public final pj.a_2<c> localeProvider;
    public final pj.a_2<xp.c> httpProvider;

    public SettingsRestClientFactory(og.c apiProvider,
                                     pj.a_2<c> localeProvider,
                                     pj.a_2<xp.c> httpProvider) {
        this.apiProvider = apiProvider;
        this.localeProvider = localeProvider;
        this.httpProvider = httpProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if apiProvider returns anything other than a
        // SettingsApi. A null passes the cast unchanged.
        SettingsApi api = (SettingsApi) this.apiProvider.get();
        c locale = this.localeProvider.get();
        xp.c httpProvider = this.httpProvider.get();
        return new SettingsRestClient(api, locale, httpProvider);
    }

}

package di.provider;

import android.content.Context;

import javax.inject.Provider;

import zendesk.core.ui.android.internal.local.LocaleProvider;

/**
 * The messaging graph's locale binding: each get() builds a {@link LocaleProvider} over the
 * context that the wrapped provider supplies.
 */
public final class ProviderDelegate implements ValueProvider<LocaleProvider> {
    public final Provider<?> contextProvider;

    public ProviderDelegate(Provider<?> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocaleProvider get() {
        return new LocaleProvider((Context) contextProvider.get());
    }
}

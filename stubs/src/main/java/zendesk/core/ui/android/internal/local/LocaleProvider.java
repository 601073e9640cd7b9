package zendesk.core.ui.android.internal.local;

import android.content.Context;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Stand-in for the messaging SDK's locale provider (the SDK is not served by any registry): it
 * reads the locale the app's resources are shown in, at each call.
 */
public final class LocaleProvider {
    private final Context context;

    public LocaleProvider(Context context) {
        this.context = context;
    }

    /** The first locale of the context's configuration, or the default locale when it has none. */
    public Locale a() {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /** Same as {@link #a()}: the name the zendesk.android header code calls it by. */
    public Locale currentLocale() {
        return a();
    }
}

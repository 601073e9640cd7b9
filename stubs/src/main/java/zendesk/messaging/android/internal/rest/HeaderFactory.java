package zendesk.messaging.android.internal.rest;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import zendesk.core.ui.android.internal.local.LocaleProvider;

/**
 * Stand-in for the messaging SDK's header factory (the SDK is not served by any registry): the
 * Accept-Language value of the analytics client and the interceptor it adds after the header one.
 */
public final class HeaderFactory {
    /** BCP 47 tag of the locale at the time the factory was built, such as "en-US". */
    public final String acceptLanguage;
    /** Logs request lines, so the analytics traffic can be followed in the log. */
    public final Interceptor interceptor;

    public HeaderFactory(LocaleProvider localeProvider) {
        this.acceptLanguage = localeProvider.a().toLanguageTag();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.interceptor = logging;
    }
}

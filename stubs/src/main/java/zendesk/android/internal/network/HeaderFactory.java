package zendesk.android.internal.network;

import java.util.LinkedHashSet;
import java.util.Set;

import analytics.di.AcceptHeaderLambda;
import analytics.di.ContentTypeHeaderLambda;
import analytics.di.LocaleHeaderLambda;
import analytics.di.SdkVersionHeaderLambda;
import analytics.di.SourceHeaderLambda;
import analytics.di.UserAgentHeaderLambda;
import kotlin.Pair;
import zendesk.core.ui.android.internal.local.LocaleProvider;
import zendesk.okhttp.HeaderInterceptor;

/**
 * Stand-in for the messaging SDK's header factory (the SDK is not served by any registry): it
 * joins the app's header suppliers (analytics.di.*HeaderLambda) into one header interceptor.
 */
public final class HeaderFactory {
    public final LocaleProvider localeProvider;
    public final NetworkData networkData;

    public HeaderFactory(LocaleProvider localeProvider, NetworkData networkData) {
        this.localeProvider = localeProvider;
        this.networkData = networkData;
    }

    /** The six SDK headers, each value supplied again for every request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public HeaderInterceptor createHeaderInterceptor() {
        Set headers = new LinkedHashSet();
        headers.add(new Pair<>("Content-Type", new ContentTypeHeaderLambda(1, null)));
        headers.add(new Pair<>("Accept", new AcceptHeaderLambda(1, null)));
        headers.add(new Pair<>("Accept-Language", new LocaleHeaderLambda(this, null)));
        headers.add(new Pair<>("User-Agent", new UserAgentHeaderLambda(this, null)));
        headers.add(new Pair<>("X-Zendesk-Client", new SourceHeaderLambda(1, null)));
        headers.add(new Pair<>("X-Zendesk-Client-Version", new SdkVersionHeaderLambda(this, null)));
        return new HeaderInterceptor(headers);
    }
}

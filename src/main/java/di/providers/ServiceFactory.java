/*
 * One provider class serving two values selected by kind, with dependency holding what the chosen
 * branch needs. The one-argument constructor sets kind 1, and get() returns the module's main
 * scope after a null check; the two-argument constructor sets kind 0, and get() wraps the
 * serializer from qp.d in a new pt.d.b_2.
 */
package di.providers;

import bn.h0_2;

import app.selection.PreconditionHelpers;

import zendesk.analyticskit.android.internal.di.AnalyticsKitModule;
import zendesk.analyticskit.android.internal.storage.AnalyticsStorageSerializer;
import zendesk.android.internal.di.ZendeskModule;

public final class ServiceFactory implements di.provider.ValueProvider {
    // selects which dependency get() provides
    public final int kind;
    /**
     * Typed as Object because it holds either the module or the serializer provider; get() casts
     * it by kind, so kind and dependency must stay paired.
     */
    public final Object dependency;

    public ServiceFactory(ZendeskModule zendeskModule) {
        kind = 1;
        this.dependency = zendeskModule;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    AnalyticsStorageSerializer analyticsStorageSerializer = (AnalyticsStorageSerializer) ((qp.d) this.dependency).get();
                    return new pt.d.b_2(analyticsStorageSerializer);
                }
            default:
                {
                    h0_2 mainScope = ((ZendeskModule) this.dependency).mainScope$zendesk_zendesk_android();
                    PreconditionHelpers.checkNotNullFromProvides(mainScope);
                    return mainScope;
                }
        }
    }

    public ServiceFactory(AnalyticsKitModule analyticsKitModule, qp.d serializerProvider) {
        kind = 0;
        this.dependency = serializerProvider;
    }
}

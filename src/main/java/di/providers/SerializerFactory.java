/*
 * One provider class that serves two unrelated values chosen by kind. The no-argument constructor
 * sets kind 1, so get() returns a ConversationsListLocalStorageSerializer over the Json from
 * mr.d.a(); the constructor taking the network module sets kind 0, so get() returns a configured
 * mo.a_2 instance.
 */
package di.providers;

import kotlinx.serialization.json.Json;
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageSerializer;

public final class SerializerFactory implements di.provider.ValueProvider {
    // selects which dependency get() provides
    public final int kind;

    public SerializerFactory() {
        kind = 1;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 falls to the default branch, and each get() builds a new object
        // rather than reusing one.
        switch (kind) {
            case 0:
                {
                    androidx.compose.animation.c logger = new androidx.compose.animation.c();
                    mo.a_2 interceptor = new mo.a_2(logger);
                    // The instance is configured with NONE from its nested a_3 before b() is
                    // called, and only then returned.
                    interceptor.c(mo.a_2.a_3.NONE);
                    interceptor.b();
                    return interceptor;
                }
            default:
                {
                    Json json = mr.d.a();
                    return new ConversationsListLocalStorageSerializer(json);
                }
        }
    }

    public SerializerFactory(AnalyticsKitNetworkModule analyticsKitNetworkModule) {
        kind = 0;
    }
}

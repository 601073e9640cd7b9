/*
 * Callback that detaches a subscription listener from the client's Bayeux client when invoked.
 */
package app.faye;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DisconnectHandler implements Function1 {

    public final DefaultSunCoFayeClient client;
    public final FayeSubscriptionListener subscription;

    public DisconnectHandler(DefaultSunCoFayeClient defaultSunCoFayeClient, FayeSubscriptionListener fayeSubscriptionListener) {
        this.client = defaultSunCoFayeClient;
        this.subscription = fayeSubscriptionListener;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable th = (Throwable) cause;
        this.client.bayeuxClient.removeListener(this.subscription);
        return Unit.INSTANCE;
    }

}

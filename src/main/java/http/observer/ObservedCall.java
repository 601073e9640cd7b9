/*
 * A Ktor client call that only passes its client to the base class.
 */
package http.observer;

public final class ObservedCall extends io.ktor.client.call.HttpClientCall {
    public ObservedCall(pg.e client) {
        super(client);
    }
}

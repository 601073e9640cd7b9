/*
 * Contract for a real-time Faye client that connects, disconnects, fetches settings, subscribes by
 * name and reports transport status.
 */
package app.faye;

import app.lorlavex.ConnectionStatus;

import kotlin.coroutines.Continuation;

public interface SunCoFayeClient {
    void connect();

    void disconnect();

    Object fetchRealTimeSettings(Continuation<Object> continuation);

    ConnectionStatus getTransport();

    Object subscribe(String str, Continuation<Object> continuation);

}

package app.faye;

import app.conversation.UploadFileContinuation;

import connection.ConnectionStatus;

/**
 * Operations on the real-time Faye connection; suspending calls take a continuation and return
 * Object.
 */
public interface SunCoFayeClient {
    void connect();

    void disconnect();

    Object fetchRealTimeSettings(UploadFileContinuation uploadFileContinuation);

    ConnectionStatus getTransport();

    Object subscribe(String str, UploadFileContinuation uploadFileContinuation);

}

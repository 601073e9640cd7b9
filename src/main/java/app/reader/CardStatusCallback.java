/*
 * Handles the reply to a card status request: it acknowledges the connection's reader thread, then
 * passes the raw reply as a ReaderResponse to the connection's listener if one is set. Transport
 * errors go to the shared handleTransportError with no partial messages.
 */
package app.reader;

import app.reader2.ResultCallback2;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class CardStatusCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public CardStatusCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        this.connection.readerThread.acknowledge();
        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onCardStatusResult(this.connection, new ReaderResponse(data));
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

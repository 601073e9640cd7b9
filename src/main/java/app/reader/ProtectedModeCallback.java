/*
 * Handles the reply to a request to enter protected mode: it acknowledges the reader thread, wraps
 * the raw reply in a ReaderResponse and passes it to the connection's listener, which this path
 * requires to be set. Transport errors go to the shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class ProtectedModeCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public ProtectedModeCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        ReaderBase.ReaderListener listener = this.connection.listener;
        ReaderResponse response = new ReaderResponse(data);
        listener.onEnteredProtectedMode(this.connection, response);
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

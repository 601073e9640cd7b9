/*
 * Handles a ready reply exactly as ReadyCallback does: it acknowledges the reader thread and calls
 * onReady on the connection's listener, which must be non-null. Transport errors go to the shared
 * handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;

public final class ReadyAfterResetCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public ReadyAfterResetCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        this.connection.listener.onReady(this.connection);
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

/*
 * Handles the reader's ready reply: it acknowledges the reader thread, then calls onReady on the
 * connection's listener, which this path requires to be non-null. The reply bytes are not passed
 * on.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;

public final class ReadyCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public ReadyCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] result) {
        HexCodec.bytesToHex(result);
        this.connection.readerThread.acknowledge();
        this.connection.listener.onReady(this.connection);
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

/*
 * Handles the reply to a display command: it acknowledges the reader thread and calls the
 * listener's onDisplayTextPleaseWait if a listener is set. The reply bytes are not passed on, and
 * transport errors go to the connection's shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;

public final class DisplayWaitCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public DisplayWaitCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onDisplayTextPleaseWait(this.connection);
        }
    }
}

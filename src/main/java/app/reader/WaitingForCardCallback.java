/*
 * Handles the reply to a wait-for-card command: it acknowledges the reader thread, then passes the
 * raw reply as a ReaderResponse to the listener's PIN+ waiting-for-card method if a listener is
 * set. Transport errors go to the shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class WaitingForCardCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public WaitingForCardCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onWaitingForCardResultPinPlus(this.connection, new ReaderResponse(data));
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

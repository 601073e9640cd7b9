/*
 * Handles the reply to a prepare-file-load step. After acknowledging the reader thread, it treats
 * zero bytes at indexes 5 and 6 as success and otherwise reports GENERAL_ERROR to the connection's
 * listener. Transport errors are logged and go to the shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import support.LogUtils;
import app.util.hex.HexCodec;
import java.util.Collections;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class PrepareFileCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public PrepareFileCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onError(CardReaderError error) {
        LogUtils.logError("Error: " + error);
        this.connection.handleTransportError(error, null);
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        if (data[5] == 0 && data[6] == 0) {
            ReaderBase.ReaderListener listener = this.connection.listener;
            if (listener != null) {
                listener.onPrepareFileLoadResult(this.connection);
                return;
            }
            return;
        }
        LogUtils.logError("Prepare file load failed: " + HexCodec.bytesToHex(data));
        // Unlike the load step, the failed reply itself is passed along in a one-element list, and
        // the reader thread's command queue is left as it is.
        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onError(this.connection, Collections.singletonList(new ReaderResponse(data)), CardReaderError.GENERAL_ERROR);
        }
    }
}

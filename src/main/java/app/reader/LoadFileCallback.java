/*
 * Handles the reply to a file load step. After acknowledging the reader thread it checks the two
 * bytes at indexes 5 and 6 and reports either success or GENERAL_ERROR. Transport errors are
 * logged and sent to the connection's shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import support.LogUtils;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;

public final class LoadFileCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public LoadFileCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onError(CardReaderError error) {
        LogUtils.logError("Exception: " + error);
        this.connection.handleTransportError(error, null);
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();
        // Both bytes zero means success, the value the tip parser maps to OK. A reply shorter than
        // seven bytes throws ArrayIndexOutOfBoundsException here.
        if (data[5] == 0 && data[6] == 0) {
            ReaderBase.ReaderListener listener = this.connection.listener;
            if (listener != null) {
                listener.onLoadFileResult(this.connection);
                return;
            }
            return;
        }
        LogUtils.logError("Load file failed: " + HexCodec.bytesToHex(data));
        ReaderThread thread = this.connection.readerThread;
        CardReaderError error = CardReaderError.GENERAL_ERROR;
        // A failure goes to the reader thread's listener, not the connection's, and only while
        // that thread has not finished; otherwise it is only logged.
        if (thread.finished) {
            LogUtils.logWarning("this reader thread has finished");
        }
        if (!thread.finished) {
            ReaderBase.ReaderListener listener = thread.listener;
            if (listener != null) {
                listener.onError(this.connection, null, error);
            }
        }
    }
}

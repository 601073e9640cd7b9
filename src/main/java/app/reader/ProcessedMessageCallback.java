/*
 * Handles a single reply to a processed message: it acknowledges the reader thread and gives the
 * listener the reply as a one-element list, the same call MessageBatchCallback makes with a full
 * batch. Transport errors go to the shared handler without partial messages.
 */
package app.reader;

import app.reader2.ResultCallback2;
import java.util.Collections;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class ProcessedMessageCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public ProcessedMessageCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        this.connection.readerThread.acknowledge();

        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onProcessedMessage(this.connection, Collections.singletonList(new ReaderResponse(data)));
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}

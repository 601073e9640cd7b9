/*
 * Collects one ReaderResponse per reply until as many have arrived as there were expected
 * messages, then hands the whole batch to the listener in one call. On a transport error, the
 * responses gathered so far go with the error to the shared handler.
 */
package app.reader;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;
import java.util.ArrayList;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderResponse;

public final class MessageBatchCallback extends ResultCallback2 {
    public final PinPlusReader connection;
    /**
     * Only its size is read, as the number of replies to wait for.
     */
    public final ArrayList<?> expectedMessages;
    public final ArrayList<ReaderResponse> receivedMessages = new ArrayList<>();

    public MessageBatchCallback(PinPlusReader connection, ArrayList<?> expectedMessages) {
        this.connection = connection;
        this.expectedMessages = expectedMessages;
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);

        PinPlusReader tmp = this.connection;
        tmp.readerThread.acknowledge();
        ReaderResponse msg = new ReaderResponse(data);
        ArrayList<ReaderResponse> response = this.receivedMessages;
        response.add(msg);
        // The check is exact equality: with three expected, the listener fires on the third reply
        // only. The same list object is passed on, so any later reply would still be added to it.
        if (this.receivedMessages.size() == this.expectedMessages.size()) {
            this.receivedMessages.size();
            ReaderBase.ReaderListener listener = this.connection.listener;
            if (listener != null) {
                listener.onProcessedMessage(this.connection, this.receivedMessages);
            }
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, this.receivedMessages);
    }
}

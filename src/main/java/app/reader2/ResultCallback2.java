/*
 * Receives one command outcome: the stripped response payload, or a CardReaderError.
 */
package app.reader2;

import sumup.reader.CardReaderError;

public abstract class ResultCallback2 {
    public abstract void onError(CardReaderError cardReaderError);

    public abstract void onResult(byte[] bArr);
}

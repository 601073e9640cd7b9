/*
 * Event carrying a quality indicator and the raw reader response, published by
 * IndicatorEventPoster. The response is null when the indicator was built after a fatal error.
 */
package app.reader2;

import app.util.hex.HexCodec;

public final class ReaderQualityIndicatorEvent {
    public final ReaderQualityIndicator indicator;
    public final byte[] response;

    public ReaderQualityIndicatorEvent(ReaderQualityIndicator readerQualityIndicator, byte[] bArr) {
        this.indicator = readerQualityIndicator;
        this.response = bArr;
    }

    @Override
    public final String toString() {
        return "ReaderQualityIndicatorEvent{mReaderQualityIndicator=" + this.indicator + ", mReaderResponse=" + HexCodec.toHexString(this.response) + "}";
    }
}

/*
 * Wraps a quality indicator and the raw response in a ReaderQualityIndicatorEvent and publishes it
 * on the tracker's event bus. ReaderController posts this runnable to the main looper. When the
 * tracker has no bus, nothing is published.
 */
package app.reader2;

public final class IndicatorEventPoster implements Runnable {
    public final ReaderQualityIndicator indicator;
    public final byte[] response;
    public final QualityTracker tracker;

    public IndicatorEventPoster(QualityTracker qualityTracker, ReaderQualityIndicator readerQualityIndicator, byte[] bArr) {
        this.tracker = qualityTracker;
        this.indicator = readerQualityIndicator;
        this.response = bArr;
    }

    @Override
    public final void run() {
        QualityTracker qualityTracker = this.tracker;
        if (qualityTracker.eventBus != null) {
            ReaderQualityIndicatorEvent readerQualityIndicatorEvent = new ReaderQualityIndicatorEvent(this.indicator, this.response);
            readerQualityIndicatorEvent.toString();
            qualityTracker.eventBus.e(readerQualityIndicatorEvent);
        }
    }
}

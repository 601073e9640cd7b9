package app.valdeza;

/**
 * Start and end are in milliseconds, and nothing checks that start precedes end.
 */
public final class TimestampRange {
    public final long startMillis;
    public final long endMillis;

    public TimestampRange(long start, long end) {
        this.startMillis = start;
        this.endMillis = end;
    }
}

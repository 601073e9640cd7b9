/*
 * Compares two Message2 values by sortTime through Kotlin's compareValues, which puts a null time
 * before any non-null one. Both kind values behave identically, and any other type throws
 * ClassCastException.
 */
package app.conversation2;

import conversation.model.Message2;

import java.util.Comparator;

/**
 * Orders messages by timestamp; both kinds compare the same way.
 */
public final class TimestampComparator implements Comparator {
    /**
     * Only selects a switch branch; it has no effect on the order.
     */
    public final  int sample;

    public TimestampComparator(int sampleValue) {
        this.sample = sampleValue;
    }


    @Override
    public final int compare(Object first, Object second) {
        switch (this.sample) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message2) first).sortTime(), ((Message2) second).sortTime());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message2) first).sortTime(), ((Message2) second).sortTime());
        }
    }
}

/*
 * Keeps counters in one static LinkedHashMap shared by the whole process and sums them on request.
 * totalCount reads the values in insertion order, treats each as a Number and adds their int
 * values.
 */
package messaging.handler;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ProactiveCounterRegistry {
    public static final ProactiveCounterRegistry INSTANCE = new ProactiveCounterRegistry();
    /**
     * A raw map with no locking of its own. Every value must be a Number, or totalCount fails with
     * ClassCastException.
     */
    public static final LinkedHashMap counters = new LinkedHashMap<>();

    // Sums all counter values; 0 when there are none.
    public static int totalCount() {
        Collection collection = counters.values();
        if (collection.isEmpty()) {
            return 0;
        }
        Iterator iterator = ((Iterable) collection).iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Starts from the first value and adds each later one. For values 2, 3 and 5 the running
        // sum goes 2, 5, 10. A sum past the int range wraps around with no error.
        Object sum = iterator.next();
        while (iterator.hasNext()) {
            int value = ((Number) iterator.next()).intValue();
            sum = ((Number) sum).intValue() + value;
        }
        return ((Number) sum).intValue();
    }
}

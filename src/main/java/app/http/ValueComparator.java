/*
 * Comparator whose type selects the field to compare: type 0 reads CacheDirective.weight, and any
 * other type reads the Float second element of a Pair2.
 */
package app.http;

import java.util.Comparator;

import app.comparator.ComparatorFactory;
import coroutines.Pair2;

// Sorts in descending order of the compared value
public final class ValueComparator implements Comparator {
    public final int type;

    public ValueComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (type) {
            case 0:
                // obj2 is passed first, which reverses compareValues; with weights 0.9 and 0.5,
                // the 0.9 entry sorts ahead.
                return ComparatorFactory.compareValues(((CacheDirective) obj2).weight, ((CacheDirective) obj).weight);
            default:
                return ComparatorFactory.compareValues((Float) ((Pair2) obj2).second, (Float) ((Pair2) obj).second);
        }
    }
}

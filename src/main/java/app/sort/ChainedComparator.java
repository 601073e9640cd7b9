/*
 * Comparator whose mode is fixed at construction. Mode 0 compares through a chain of selector
 * functions; any other mode calls a two-argument function and returns its Number result as an int.
 */
package app.sort;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Object comparators;

    public ChainedComparator(Object obj, int i) {
        this.mode = i;
        this.comparators = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            // Selectors run in array order and the first non-zero result wins. For example, age
            // then name on (30, b) versus (30, a) gives 0 and then a positive value. An empty
            // array gives 0.
            case 0:
                int i = 0;
                for (Function1 selector : (Function1[]) comparators) {
                    i = ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
            default:
                return ((Number) ((Function2) comparators).invoke(obj, obj2)).intValue();
        }
    }
}

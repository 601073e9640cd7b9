package app.sort;

import ek.l_2;

import fn.u_2;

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
        // Mode 0: comparators is an l_2 array; the first non-zero result wins, 0 if all tie or the
        // array is empty. Otherwise comparators is a two-argument function.
        switch (mode) {
            case 0:
                int i = 0;
                for (l_2 selector : (l_2[]) comparators) {
                    i = dk.a_2.d((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
            default:
                return ((Number) ((u_2) comparators).invoke(obj, obj2)).intValue();
        }
    }
}

/*
 * Orders Double values ascending through Double.compareTo, and a null argument throws
 * NullPointerException.
 */
package com.google.android.material.color.utilities;

import java.util.Comparator;

public final class z0_2
implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return ((Double)object).compareTo((Double)object2);
    }
}

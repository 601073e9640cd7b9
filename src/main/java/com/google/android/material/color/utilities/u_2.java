/*
 * Five selectors send a DynamicScheme to static MaterialDynamicColors methods, and any other
 * selector reads the length of a ByteOrderMark. One class therefore serves both the colour lookups
 * and the byte-order-mark handling.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;

public final class u_2
implements Function {
    public final int a;

    public u_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 reaches e2 after the switch, and 1 to 4 have their own cases. For 5 or above, or a
        // negative value, the argument must be a ByteOrderMark, and its int length is returned
        // boxed as an Integer.
        switch (this.a) {
            default: {
                return ((ByteOrderMark)object).length();
            }
            case 4: {
                return MaterialDynamicColors.R1((DynamicScheme)object);
            }
            case 3: {
                return MaterialDynamicColors.B1((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.x0((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.q((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.e2((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

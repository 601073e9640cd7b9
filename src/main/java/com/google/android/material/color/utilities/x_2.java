/*
 * Combines three DynamicScheme lookups with a pass-through for file filters behind one Function
 * type, picked by the constructor's selector. Selectors 0, 1 and 2 call static
 * MaterialDynamicColors methods, and any other value returns its argument.
 */
package com.google.android.material.color.utilities;

import j$.util.Objects;
import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.filefilter.IOFileFilter;

public final class x_2
implements Function {
    public final int a;

    public x_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            default: {
                // The cast fails with ClassCastException for other types, and requireNonNull turns
                // a null argument into NullPointerException. The result is therefore the same
                // non-null filter object that was passed in.
                IOFileFilter filter = (IOFileFilter)object;
                Objects.requireNonNull(filter);
                return filter;
            }
            case 2: {
                return MaterialDynamicColors.Y0((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.o1((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.a2((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

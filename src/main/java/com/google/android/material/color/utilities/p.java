/*
 * Turns a selector fixed at construction into a Function that passes a DynamicScheme to one of
 * four static MaterialDynamicColors methods.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class p
implements Function {
    public final int a;

    public p(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 falls through to F0, 1 goes to I1 and 2 goes to r1. Anything else, such as 3, reaches
        // X0 through default, and an argument that is not a DynamicScheme throws
        // ClassCastException.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.X0((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.r1((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.I1((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.F0((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

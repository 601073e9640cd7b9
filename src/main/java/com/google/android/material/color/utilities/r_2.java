/*
 * Wraps four static MaterialDynamicColors methods as a Function over DynamicScheme, with the
 * branch fixed by the final selector set in the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class r_2
implements Function {
    public final int a;

    public r_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 reaches E0 after the switch, 1 maps to R0 and 2 maps to k0. Every other int, negative
        // values too, maps to H1.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.H1((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.k0((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.R0((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.E0((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

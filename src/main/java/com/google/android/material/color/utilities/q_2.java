/*
 * Routes a DynamicScheme to one of six static MaterialDynamicColors methods, chosen by the int
 * passed to the constructor. apply is the only method that does work, while andThen and compose
 * delegate to the shared default composition helpers.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class q_2
implements Function {
    public final int a;

    @Override
    public final Object apply(Object object) {
        // Cases 1 to 4 return directly and case 0 drops to i after the switch. Selectors outside 0
        // to 4, such as 5, use p0 through default.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.p0((DynamicScheme)object);
            }
            case 4: {
                return MaterialDynamicColors.j0((DynamicScheme)object);
            }
            case 3: {
                return MaterialDynamicColors.Q0((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.d0((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.y1((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.i((DynamicScheme)object);
    }

    public q_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

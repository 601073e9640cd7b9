/*
 * Adapts three static MaterialDynamicColors methods on a DynamicScheme to Function, with the
 * branch picked by the constructor argument.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class s0_2
implements Function {
    public final int a;

    public s0_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Selector 0 ends at G0, 1 ends at L0, and all other values end at C1 through default.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.C1((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.L0((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.G0((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

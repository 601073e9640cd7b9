/*
 * Binds a MaterialDynamicColors instance to three static methods over DynamicScheme, chosen by the
 * int fixed at construction.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class z_2
implements Function {
    public final MaterialDynamicColors b;
    public final int a;

    public z_2(MaterialDynamicColors materialDynamicColors, int selector) {
        this.a = selector;
        this.b = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 leaves the switch and calls i0, and 1 calls o0. Any other selector, for example 2 or
        // -1, calls A0, and each call gets the stored instance first.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.A0(this.b, (DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.o0(this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.i0(this.b, (DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

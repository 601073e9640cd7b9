/*
 * Exposes three per-scheme lookups on a stored MaterialDynamicColors instance as one Function
 * type, selected by an int fixed at construction.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class q0_2
implements Function {
    public final MaterialDynamicColors b;
    public final int a;

    public q0_2(MaterialDynamicColors materialDynamicColors, int selector) {
        this.a = selector;
        this.b = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 calls the static o and 1 calls the static S1, each with the instance as first
        // argument. Any other selector calls highestSurface directly on the instance, so a null
        // instance fails there with NullPointerException.
        switch (this.a) {
            default: {
                return this.b.highestSurface((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.S1(this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.o(this.b, (DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

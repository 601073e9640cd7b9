/*
 * Serves two callers with one Function type. Selector 0 forwards a DynamicScheme, with b read as
 * MaterialDynamicColors, to g1. Any other selector forwards an Hct, with b read as a
 * TemperatureCache, to TemperatureCache.a.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class y_2
implements Function {
    public final Object b;
    public final int a;

    @Override
    public final Object apply(Object object) {
        // Case 0 has no body and exits the switch to reach g1.
        switch (this.a) {
            default: {
                return TemperatureCache.a((TemperatureCache)this.b, (Hct)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.g1((MaterialDynamicColors)this.b, (DynamicScheme)object);
    }

    public y_2(Object object, int selector) {
        this.a = selector;
        this.b = object;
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

/*
 * Pairs a MaterialDynamicColors instance with a selector, so that apply can forward a
 * DynamicScheme, together with that instance, to one of two static methods.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class p0_2
implements Function {
    public final MaterialDynamicColors b;
    public final int a;

    public p0_2(MaterialDynamicColors materialDynamicColors, int selector) {
        this.a = selector;
        this.b = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Selector 0 leaves the switch and calls S, and every other selector, 1 included, calls
        // y0. The same stored instance is passed on each call, so one object serves repeated
        // applications.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.y0(this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.S(this.b, (DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

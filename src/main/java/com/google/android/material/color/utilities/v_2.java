/*
 * Binds a MaterialDynamicColors instance to two static methods over DynamicScheme: selector 0
 * chooses L1 and every other selector chooses J1.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class v_2
implements Function {
    public final MaterialDynamicColors b;
    public final int a;

    public v_2(MaterialDynamicColors materialDynamicColors, int selector) {
        this.a = selector;
        this.b = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // The stored instance goes in as the first argument on both paths, and the cast
        // DynamicScheme goes in as the second.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.J1(this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.L1(this.b, (DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

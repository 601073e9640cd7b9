/*
 * Binds a MaterialDynamicColors instance to one of two static methods, so the pair can be passed
 * as a Function over DynamicScheme. Selector 0 routes to z1 and any other value routes to q1; both
 * receive the stored instance and the cast argument.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class o0_2
implements Function {
    public final MaterialDynamicColors b;
    public final int a;

    public o0_2(MaterialDynamicColors materialDynamicColors, int selector) {
        this.a = selector;
        this.b = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Only 0 is tested, so 1, 2 and -5 all take the default branch.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.q1(this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.z1(this.b, (DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

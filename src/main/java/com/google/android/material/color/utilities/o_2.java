/*
 * Wraps five static MaterialDynamicColors calls behind one Function type, each taking a
 * DynamicScheme. The final int chosen at construction fixes which call apply makes for the life of
 * the object.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class o_2
implements Function {
    public final int a;

    public o_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Selectors 0 to 3 each have their own target, and 0 reaches the return after the switch.
        // Every other value, for example 4 or -1, goes to S0.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.S0((DynamicScheme)object);
            }
            case 3: {
                return MaterialDynamicColors.G1((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.D1((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.w((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.e0((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

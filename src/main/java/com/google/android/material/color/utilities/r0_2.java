/*
 * Chooses between two static MaterialDynamicColors methods over a DynamicScheme: selector 0 calls
 * E, and any other value calls F1.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class r0_2
implements Function {
    public final int a;

    public r0_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Because default catches everything but 0, a selector of 1 and one of 42 behave the same.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.F1((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.E((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

/*
 * Maps a DynamicScheme through one of four static MaterialDynamicColors methods, with the method
 * fixed by the int given to the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class w_2
implements Function {
    public final int a;

    public w_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // 0 drops out to V, 1 selects M1 and 2 selects d1. Any other value, such as 3, selects l0.
        switch (this.a) {
            default: {
                return MaterialDynamicColors.l0((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.d1((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.M1((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.V((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

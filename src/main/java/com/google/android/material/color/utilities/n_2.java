/*
 * Exposes seven fixed calls through the Function interface, with the branch chosen once by the
 * final selector set in the constructor. Selectors 0 to 5 each cast the argument to DynamicScheme
 * and pass it to a different static MaterialDynamicColors method. Any other value casts the
 * argument to String for BrokenOutputStream.d.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;

public final class n_2
implements Function {
    public final int a;

    public n_2(int selector) {
        this.a = selector;
    }

    public final Function andThen(Function function) {
        int selector = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object object) {
        // Case 0 has no body and falls out of the switch to b0. A selector such as 6 or -1 takes
        // the default branch, so its argument must be a String or the cast throws
        // ClassCastException.
        switch (this.a) {
            default: {
                return BrokenOutputStream.d((String)object);
            }
            case 5: {
                return MaterialDynamicColors.K((DynamicScheme)object);
            }
            case 4: {
                return MaterialDynamicColors.O0((DynamicScheme)object);
            }
            case 3: {
                return MaterialDynamicColors.m0((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.r((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.H((DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.b0((DynamicScheme)object);
    }

    public final Function compose(Function function) {
        int selector = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}

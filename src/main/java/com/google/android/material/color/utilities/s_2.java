/*
 * Shares one Function class between two uses of the untyped field b. Selectors 0 and 1 treat b as
 * a MaterialDynamicColors instance and the argument as a DynamicScheme. Any other selector treats
 * b as an IOFunction, passed with the raw argument to IOStream.U.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class s_2
implements Function {
    public final Object b;
    public final int a;

    @Override
    public final Object apply(Object object) {
        // The casts happen at call time, so building this with an object that does not match the
        // selector succeeds and only apply throws ClassCastException.
        switch (this.a) {
            default: {
                return IOStream.U((IOFunction)this.b, object);
            }
            case 1: {
                return MaterialDynamicColors.v1((MaterialDynamicColors)this.b, (DynamicScheme)object);
            }
            case 0: 
        }
        return MaterialDynamicColors.A1((MaterialDynamicColors)this.b, (DynamicScheme)object);
    }

    public s_2(Object object, int selector) {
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

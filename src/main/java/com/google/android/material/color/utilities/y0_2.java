/*
 * Uses the untyped field b in two ways. With selector 0, b is a MaterialDynamicColors instance
 * passed with a DynamicScheme to f. With any other selector, b is an IOFunction passed with the
 * raw argument to IOStream.S.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class y0_2
implements Function {
    public final Object b;
    public final int a;

    @Override
    public final Object apply(Object object) {
        // The constructor does not check b, so a mismatch between b and the selector surfaces only
        // when apply casts.
        switch (this.a) {
            default: {
                return IOStream.S((IOFunction)this.b, object);
            }
            case 0: 
        }
        return MaterialDynamicColors.f((MaterialDynamicColors)this.b, (DynamicScheme)object);
    }

    public y0_2(Object object, int selector) {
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

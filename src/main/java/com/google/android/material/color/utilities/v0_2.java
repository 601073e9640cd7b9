/*
 * Multiplexes three actions through the untyped field b and a selector. 0 treats b as a
 * MaterialDynamicColors instance for J on a DynamicScheme, and 1 treats b as a Throwable passed
 * with a String argument to BrokenOutputStream.e. Any other value treats b as a DeferredInvoker.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;

import vh.DeferredInvoker;

public final class v0_2
implements Function {
    public final Object b;
    public final int a;

    @Override
    public final Object apply(Object object) {
        switch (this.a) {
            default: {
                // This branch ignores the apply argument and returns whatever invoking the stored
                // action yields, so each call invokes it again.
                return ((DeferredInvoker)this.b).action.invoke();
            }
            case 1: {
                Throwable throwable = (Throwable)this.b;
                return BrokenOutputStream.e((String)object, throwable);
            }
            case 0: 
        }
        return MaterialDynamicColors.J((MaterialDynamicColors)this.b, (DynamicScheme)object);
    }

    public v0_2(Object object, int selector) {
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

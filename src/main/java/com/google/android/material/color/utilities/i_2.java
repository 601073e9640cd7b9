/*
 * A three-way function over a stored object b. Selectors 0 and 1 treat b as MaterialDynamicColors
 * and call C or Q with a DynamicScheme input; any other selector treats b as an IOFunction for
 * IOStream.Z with the untyped input.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class i_2 implements Function{
    public final int a;
    /**
     * Typed as Object because its class depends on the selector; nothing checks the match until
     * apply casts it.
     */
    public final Object b;
    public i_2(Object ob,int i){
        this.a = i;
        this.b = ob;
    }
    @Override
    public Object apply(Object ob){
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.C((MaterialDynamicColors)b, (DynamicScheme) ob);
            case 1:
                return MaterialDynamicColors.Q((MaterialDynamicColors)b, (DynamicScheme) ob);
            default:
                return IOStream.Z((IOFunction) b, ob);
        }
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}

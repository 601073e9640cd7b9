/*
 * Holds an object b whose role depends on the selector. With 0 it is the MaterialDynamicColors
 * instance passed with a DynamicScheme to D; otherwise it is an IOFunction handed with the raw
 * input to IOStream.R.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class d0_2 implements Function{
    public final int a;
    public final Object b;
    public d0_2(Object ob,int i){
        this.a = i;
        this.b = ob;
    }
    @Override
    public Object apply(Object ob){
        // There is no cast before the switch, because only branch 0 needs a DynamicScheme.
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.D((MaterialDynamicColors)b, (DynamicScheme) ob);
            default:
                return IOStream.R((IOFunction) b, ob);
        }
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
